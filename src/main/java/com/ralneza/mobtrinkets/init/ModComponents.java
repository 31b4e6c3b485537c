/*
 * Declares the deferred register for the mod's data component types and registers the one
 * component that tags a mob part stack with its mob id and part name. The component is saved with
 * MobPartData.CODEC and synchronised to clients with MobPartData.STREAM_CODEC.
 */
package com.ralneza.mobtrinkets.init;

import com.ralneza.mobtrinkets.item.MobPartData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModComponents {
    private ModComponents() {}

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "mob_trinkets");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<MobPartData>> MOB_PART_DATA =
            DATA_COMPONENT_TYPES.register("mob_part_data", () -> DataComponentType.<MobPartData>builder()
                    .persistent(MobPartData.CODEC)
                    .networkSynchronized(MobPartData.STREAM_CODEC)
                    .build());
}

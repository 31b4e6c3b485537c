/*
 * Holds the mod's deferred item register and its single item, the mob part, which stacks to one.
 * Which mob and which part a stack represents comes from its data component, not from separate
 * items.
 */
package com.ralneza.mobtrinkets.init;

import com.ralneza.mobtrinkets.item.MobPartItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("mob_trinkets");

    public static final DeferredItem<MobPartItem> MOB_PART =
            ITEMS.register("mob_part", () -> new MobPartItem(new Item.Properties().stacksTo(1)));
}

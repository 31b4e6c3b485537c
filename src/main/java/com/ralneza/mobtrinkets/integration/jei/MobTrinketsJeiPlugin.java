/*
 * Hooks into JEI so that mob part stacks get distinct subtype ids. All such stacks share one
 * registered item, so without this interpreter JEI would show them as a single entry.
 */
package com.ralneza.mobtrinkets.integration.jei;

import com.ralneza.mobtrinkets.init.ModItems;
import com.ralneza.mobtrinkets.item.MobPartItem;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class MobTrinketsJeiPlugin implements IModPlugin {
    @NotNull
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("mob_trinkets", "main");
    }

    @Override
    public void registerItemSubtypes(@NotNull ISubtypeRegistration registration) {
        // 用 (mobId, part) 作 UID，让 JEI 把每种组合显示为独立条目。
        registration.registerSubtypeInterpreter(
                ModItems.MOB_PART.get(),
                (ItemStack stack, UidContext ctx) -> MobPartItem.getMobId(stack) + ':' + MobPartItem.getPart(stack).getSerialName());
    }
}

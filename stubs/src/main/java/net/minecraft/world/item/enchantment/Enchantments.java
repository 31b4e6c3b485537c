// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Enchantments {
    /**
     * Minecraft loads enchantments from data, not a built-in registry.
     */
    public static final ResourceKey<Enchantment> LOOTING = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("looting"));
    static { Registry.register(BuiltInRegistries.ENCHANTMENT, LOOTING.location(), new Enchantment()); }
}

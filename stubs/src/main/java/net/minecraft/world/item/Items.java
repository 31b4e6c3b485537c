// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties().food(new FoodProperties(4, 0.1f)));
    /**
     * No durability or attack stats, unlike the game's sword.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties());
    private static Item register(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(properties));
    }
}

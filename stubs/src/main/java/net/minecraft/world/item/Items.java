// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item GOLD_INGOT = register("gold_ingot", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties().food(new FoodProperties(4, 0.1f)));
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item.Properties());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties());
    public static final Item OBSIDIAN = register("obsidian", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item QUARTZ = register("quartz", new Item.Properties());
    private static Item register(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item(properties));
    }
}

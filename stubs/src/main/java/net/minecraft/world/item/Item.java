// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final FoodProperties food;
    public Item(Properties properties) { this.food = properties.food; }
    public Item asItem() { return this; }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return food; }
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
    public static class Properties {
        private FoodProperties food;
        /**
         * The size is ignored here, while the game stores it as the item's max stack size.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties food(FoodProperties food) { this.food = food; return this; }
    }
}

// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** Saves id, count and every component through that component's own codec. */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::save, json -> {
        JsonObject o = json.getAsJsonObject();
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("id").getAsString())), o.get("count").getAsInt());
        o.getAsJsonObject("components").entrySet().forEach(e -> stack.load(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey())), e.getValue()));
        return stack;
    });
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T set(DataComponentType<? super T> type, T value) { components.put(type, value); return value; }
    public Component getHoverName() { return getItem().getName(this); }
    /**
     * Enchantments sit in their own map here, so CODEC does not save them and copies share no
     * component for them, unlike the game, which keeps enchantments in a data component.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }
    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }
    private <T> void load(DataComponentType<T> type, com.google.gson.JsonElement json) { set(type, type.codec().decode(json)); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private JsonObject save() {
        JsonObject json = new JsonObject();
        json.addProperty("id", getItem().toString());
        json.addProperty("count", getCount());
        JsonObject data = new JsonObject();
        components.forEach((type, value) -> data.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((Codec) type.codec()).encode(value)));
        json.add("components", data);
        return json;
    }
    public String toString() { return getCount() + " " + getItem(); }
}

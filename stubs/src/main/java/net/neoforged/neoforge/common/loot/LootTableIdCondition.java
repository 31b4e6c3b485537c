// Stand-in for NeoForge's LootTableIdCondition.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    public static final MapCodec<LootTableIdCondition> CODEC = new MapCodec<>() {
        public LootTableIdCondition decode(JsonObject json) {
            return new LootTableIdCondition(ResourceLocation.parse(json.get("loot_table_id").getAsString()));
        }
        public void encode(LootTableIdCondition value, JsonObject json) { json.addProperty("loot_table_id", value.targetLootTableId.toString()); }
    };
    public boolean test(LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }
}

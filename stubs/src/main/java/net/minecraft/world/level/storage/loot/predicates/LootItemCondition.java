// Stand-in for Minecraft's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.*;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Only the NeoForge loot_table_id condition is known; any other throws
     * IllegalArgumentException.
     */
    Map<String, MapCodec<? extends LootItemCondition>> TYPES = Map.of("neoforge:loot_table_id", LootTableIdCondition.CODEC);
    Codec<LootItemCondition> DIRECT_CODEC = Codec.of(condition -> {
        throw new UnsupportedOperationException("conditions are only read");
    }, json -> {
        String type = json.getAsJsonObject().get("condition").getAsString();
        if (!TYPES.containsKey(type)) throw new IllegalArgumentException("Unknown condition " + type);
        return TYPES.get(type).decode(json.getAsJsonObject());
    });
}

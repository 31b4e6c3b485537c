// Stand-in for NeoForge's IGlobalLootModifier.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /**
     * Decode only; encoding throws, unlike NeoForge's codec.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.of(conditions -> {
        throw new UnsupportedOperationException("conditions are only read");
    }, json -> json.getAsJsonArray().asList().stream().map(LootItemCondition.DIRECT_CODEC::decode).toArray(LootItemCondition[]::new));
    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
    MapCodec<? extends IGlobalLootModifier> codec();
}

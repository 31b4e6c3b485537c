package com.ralneza.mobtrinkets.common;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Adds one random chest-pool part to the loot. Which tables it applies to comes from the conditions
 * in data/mob_trinkets/loot_modifiers/dungeon_part.json (only the simple dungeon chest).
 */
public class DungeonPartLootModifier extends LootModifier {
    public static final MapCodec<DungeonPartLootModifier> CODEC =
            RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, DungeonPartLootModifier::new));

    public DungeonPartLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ItemStack part = MobParts.chestRandomDrop(context.getRandom());
        // chestRandomDrop gives EMPTY only when the pool is empty.
        if (!part.isEmpty()) generatedLoot.add(part);
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}

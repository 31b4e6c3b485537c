/*
 * Adds mob-part items to a living entity's death drops. onLivingDrops stops for entity types with
 * no registered parts in MobParts, then picks a drop chance by case. Size-1 slimes and all other
 * registered mobs roll 0.5%. The Wither always drops one part and has a 2.5% chance of a second.
 * The Warden rolls 10% plus 5% per Looting level of the killer. addMobPartDrop resolves the mob
 * id, swaps in the charged-creeper set and appends one random part as an item entity at the death
 * position.
 */
package com.ralneza.mobtrinkets.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = "mob_trinkets", bus = EventBusSubscriber.Bus.GAME)
public class MobPartDropEvents {
    /**
     * 0.005 is a 0.5% chance per kill, used for size-1 slimes and for every registered mob without
     * its own case below.
     */
    private static final float KILL_DROP_CHANCE = 0.005f;

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        // Only entity types with an entry in MobParts.PARTS get past this point, so the cases
        // below only ever see registered mobs.
        if (!MobParts.canDropParts(entity.getType())) return;

        RandomSource random = entity.getRandom();
        // Only the smallest slimes can drop a part
        if (entity instanceof Slime slime && !(entity instanceof MagmaCube)) {
            // Larger slimes return without any roll.
            if (slime.getSize() == 1 && random.nextFloat() < KILL_DROP_CHANCE) {
                addMobPartDrop(event, entity, random);
            }
            return;
        }
        // The Wither always drops one part, with a small chance of a second
        if (entity instanceof WitherBoss) {
            addMobPartDrop(event, entity, random);
            if (random.nextFloat() < 0.025f) {
                addMobPartDrop(event, entity, random);
            }
            return;
        }
        // Looting counts only when the damage source's entity is living; otherwise the chance is a
        // flat 10%. With Looting III the chance is 0.1 + 0.05 * 3 = 0.25.
        if (entity.getType() == EntityType.WARDEN) {
            LivingEntity attacker = null;
            if (event.getSource().getEntity() instanceof LivingEntity livingAttacker) {
                attacker = livingAttacker;
            }
            int looting = attacker != null
                    ? EnchantmentHelper.getEnchantmentLevel(attacker.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), attacker)
                    : 0;
            if (random.nextFloat() < 0.1f + 0.05f * looting) {
                addMobPartDrop(event, entity, random);
            }
            return;
        }

        // Default case, which also covers creepers; a charged creeper is handled inside
        // addMobPartDrop, not here.
        if (random.nextFloat() < KILL_DROP_CHANCE) {
            addMobPartDrop(event, entity, random);
        }
    }

    private static void addMobPartDrop(LivingDropsEvent event, LivingEntity entity, RandomSource random) {
        // Only the registry path is used (for example "zombie"), matching how MobParts keys its
        // tables, so the namespace is ignored.
        ResourceLocation typeId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (typeId == null) return;
        String mobId = typeId.getPath();
        // Charged creepers drop their own part set
        if (entity instanceof Creeper creeper && creeper.isPowered()) {
            mobId = "lightning_creeper";
        }
        ItemStack part = MobParts.randomDropById(mobId, random);
        // randomDropById returns an empty stack for a mob id with no parts, and then nothing is
        // added.
        if (part.isEmpty()) return;
        event.getDrops().add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), part));
    }
}

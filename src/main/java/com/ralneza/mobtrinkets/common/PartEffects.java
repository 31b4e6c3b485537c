package com.ralneza.mobtrinkets.common;

import com.ralneza.mobtrinkets.MobTrinkets;
import com.ralneza.mobtrinkets.common.network.AbilityCooldownPacket;
import com.ralneza.mobtrinkets.common.network.SyncPartConfigPacket;
import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 佩戴部件的特性与主动能力，以及登录时的配置同步。
 * A part counts only while worn in its slot and enabled (PartHelper). Traits are the keys of
 * MobParts.getEffectKeys, so a part does what its tooltip says.
 */
@EventBusSubscriber(modid = MobTrinkets.MODID, bus = EventBusSubscriber.Bus.GAME)
public final class PartEffects {
    /** One usable ability and the worn part it comes from. */
    public record WornAbility(String mobId, PartType part, MobParts.MobAbility ability) {}

    /** Player to ability id to the game time its cooldown ends. */
    private static final Map<UUID, Map<String, Long>> COOLDOWNS = new HashMap<>();
    private static final List<Holder<MobEffect>> WITCH_EFFECTS =
            List.of(MobEffects.REGENERATION, MobEffects.MOVEMENT_SPEED, MobEffects.FIRE_RESISTANCE);
    private static final List<Item> BARTER_ITEMS = List.of(Items.ENDER_PEARL, Items.OBSIDIAN, Items.STRING, Items.QUARTZ);
    private static final PartType[] ARMS = {PartType.ARM_LEFT, PartType.ARM_RIGHT};

    private static void forEachWorn(Player player, BiConsumer<String, PartType> action) {
        for (PartType part : PartType.values()) {
            ItemStack stack = PartHelper.findEquippedAny(player, part.getSlotId());
            if (stack != null) action.accept(MobPartItem.getMobId(stack), MobPartItem.getPart(stack));
        }
    }

    private static Set<String> traits(Player player) {
        Set<String> keys = new HashSet<>();
        forEachWorn(player, (mobId, part) -> keys.addAll(MobParts.getEffectKeys(mobId, part)));
        return keys;
    }

    private static boolean has(Set<String> traits, String trait) {
        return traits.contains("trait.mob_trinkets." + trait);
    }

    /** The worn abilities in PartType order. The client builds the same list to pick the index it sends. */
    public static List<WornAbility> abilities(Player player) {
        List<WornAbility> list = new ArrayList<>();
        forEachWorn(player, (mobId, part) -> {
            for (MobParts.MobAbility ability : MobParts.ABILITIES.getOrDefault(mobId + ":" + part.getSerialName(), List.of())) {
                list.add(new WornAbility(mobId, part, ability));
            }
        });
        return list;
    }

    public static void executeAbility(ServerPlayer player, int index) {
        List<WornAbility> list = abilities(player);
        if (index < 0 || index >= list.size()) return;
        WornAbility worn = list.get(index);
        String id = worn.ability().id();
        long now = player.level().getGameTime();
        Map<String, Long> cooldowns = COOLDOWNS.computeIfAbsent(player.getUUID(), k -> new HashMap<>());
        if (cooldowns.getOrDefault(id, 0L) > now) return;
        // A missing ingredient or target means nothing happened, so no cooldown starts.
        if (!perform(player, worn)) return;
        long end = now + PartConfig.effectiveCooldownTicks(worn.mobId(), worn.part(), worn.ability().cooldownTicks());
        cooldowns.put(id, end);
        PacketDistributor.sendToPlayer(player, new AbilityCooldownPacket(id, end));
    }

    private static boolean perform(ServerPlayer player, WornAbility worn) {
        Level level = player.level();
        RandomSource random = player.getRandom();
        Vec3 look = player.getLookAngle();
        switch (worn.ability().id()) {
            case "self_destruct" -> level.explode(player, player.getX(), player.getY(), player.getZ(),
                    worn.mobId().equals("lightning_creeper") ? 6 : 3, Level.ExplosionInteraction.MOB);
            case "witch_potion" -> player.addEffect(new MobEffectInstance(WITCH_EFFECTS.get(random.nextInt(WITCH_EFFECTS.size())), 600));
            case "piglin_barter" -> {
                if (!consume(player, Items.GOLD_INGOT)) return false;
                player.getInventory().add(new ItemStack(BARTER_ITEMS.get(random.nextInt(BARTER_ITEMS.size()))));
            }
            case "enderman_teleport" -> player.randomTeleport(player.getX() + (random.nextDouble() - 0.5) * 32,
                    player.getY(), player.getZ() + (random.nextDouble() - 0.5) * 32, true);
            case "graze" -> {
                BlockPos below = player.blockPosition().below();
                if (!level.getBlockState(below).is(Blocks.GRASS_BLOCK)) return false;
                level.setBlockAndUpdate(below, Blocks.DIRT.defaultBlockState());
                player.getFoodData().eat(3, 0.3f);
            }
            case "peck_seeds" -> {
                if (!consume(player, Items.WHEAT_SEEDS)) return false;
                player.getFoodData().eat(2, 0.1f);
            }
            case "wolf_rage" -> {
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
            }
            case "iron_repair" -> {
                if (!consume(player, Items.IRON_INGOT)) return false;
                player.heal(25);
            }
            case "die_totem" -> player.getInventory().add(new ItemStack(Items.TOTEM_OF_UNDYING));
            case "evoker_fangs" -> {
                for (int i = 1; i <= 8; i++) {
                    level.addFreshEntity(new EvokerFangs(level, player.getX() + look.x * 1.25 * i, player.getY(),
                            player.getZ() + look.z * 1.25 * i, player.getYRot(), i, player));
                }
            }
            case "snowball_shoot" -> {
                Snowball snowball = new Snowball(level, player);
                snowball.shootFromRotation(player, player.getXRot(), player.getYRot(), 0, 1.5f, 1);
                level.addFreshEntity(snowball);
            }
            case "wither_skull" -> level.addFreshEntity(new WitherSkull(level, player, look));
            case "sonic_boom" -> {
                for (LivingEntity target : inSight(player, 15)) target.hurt(level.damageSources().sonicBoom(player), 10);
            }
            case "guardian_laser", "elder_guardian_laser" -> {
                List<LivingEntity> targets = inSight(player, 16);
                if (targets.isEmpty()) return false;
                targets.get(0).hurt(level.damageSources().indirectMagic(player, player),
                        worn.ability().id().startsWith("elder") ? 8 : 6);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Living entities within range along the player's look, nearest first. */
    private static List<LivingEntity> inSight(Player player, double range) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        return player.level().getEntitiesOfClass(LivingEntity.class, new AABB(eye, eye.add(look.scale(range))).inflate(1.5), e -> {
            Vec3 toTarget = e.getBoundingBox().getCenter().subtract(eye);
            double along = toTarget.dot(look);
            return e != player && along > 0 && toTarget.subtract(look.scale(along)).length() < 1.5;
        }).stream().sorted(Comparator.comparingDouble(e -> e.position().subtract(eye).length())).toList();
    }

    private static boolean consume(Player player, Item item) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(item)) {
                stack.shrink(1);
                return true;
            }
        }
        return false;
    }

    // ========== 特性 ==========

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        Set<String> traits = traits(player);
        if (has(traits, "night_vision")) keep(player, MobEffects.NIGHT_VISION);
        if (has(traits, "slow_falling")) keep(player, MobEffects.SLOW_FALLING);
        if (has(traits, "water_breathing")) keep(player, MobEffects.WATER_BREATHING);
        // Runs before the player's own tick, so the lava never sets the wearer on fire.
        if (has(traits, "lava_walking") && player.isInLava()) {
            player.setPos(player.getX(), Math.floor(player.getY()) + 1, player.getZ());
            Vec3 motion = player.getDeltaMovement();
            player.setDeltaMovement(new Vec3(motion.x, Math.max(0, motion.y), motion.z));
            player.clearFire();
        }
        if ((has(traits, "snow_water_weakness") || has(traits, "enderman_water_weakness"))
                && player.tickCount % 20 == 0 && player.isInWaterOrRain()) {
            player.hurt(player.damageSources().drown(), 1);
        }
    }

    /** 220 ticks stays above night vision's 10-second flicker. */
    private static void keep(Player player, Holder<MobEffect> effect) {
        MobEffectInstance current = player.getEffect(effect);
        if (current == null || current.getDuration() < 200) {
            player.addEffect(new MobEffectInstance(effect, 220, 0, true, false));
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        if (target instanceof Player wearer) {
            Set<String> traits = traits(wearer);
            if ((has(traits, "ranged_immunity") && source.is(DamageTypeTags.IS_PROJECTILE))
                    || (has(traits, "fire_immunity") && source.is(DamageTypeTags.IS_FIRE))
                    || (has(traits, "golem_fall_immunity") && source.is(DamageTypeTags.IS_FALL))) {
                event.setCanceled(true);
                return;
            }
            if (has(traits, "slime_split")) {
                Slime slime = EntityType.SLIME.create(wearer.level());
                slime.setSize(1, true);
                slime.setPos(wearer.getX() + 1, wearer.getY(), wearer.getZ());
                wearer.level().addFreshEntity(slime);
            }
        }
        // Melee only: the attacker is both the direct and the causing entity.
        if (source.getDirectEntity() instanceof Player attacker && source.getEntity() == attacker) {
            int witherArms = PartHelper.countEquipped(attacker, "wither_skeleton", ARMS);
            if (witherArms > 0) target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100 * witherArms));
            int ironArms = PartHelper.countEquipped(attacker, "iron_golem", ARMS);
            if (ironArms > 0) target.setDeltaMovement(target.getDeltaMovement().add(0, 0.4 * ironArms, 0));
            int wardenArms = PartHelper.countEquipped(attacker, "warden", ARMS);
            if (wardenArms > 0) event.setAmount(event.getAmount() + 4 * wardenArms);
        }
    }

    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player player && has(traits(player), "knockback_resistance")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player)) return;
        Holder<MobEffect> effect = event.getEffectInstance().getEffect();
        Set<String> traits = traits(player);
        if ((effect.equals(MobEffects.WITHER) && has(traits, "wither_immunity"))
                || (effect.equals(MobEffects.DIG_SLOWDOWN) && has(traits, "mining_fatigue_immunity"))
                || (effect.equals(MobEffects.DARKNESS) && has(traits, "darkness_immunity"))) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player && event.getItem().is(Items.ROTTEN_FLESH)
                && has(traits(player), "rotten_flesh_immunity")) {
            player.removeEffect(MobEffects.HUNGER);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        if (!stack.is(Items.BONE) || !has(traits(player), "bone_heal") || player.getCooldowns().isOnCooldown(Items.BONE)) return;
        String mobId = MobPartItem.getMobId(PartHelper.findEquippedAny(player, PartType.TORSO.getSlotId()));
        stack.shrink(1);
        player.heal(4);
        player.getCooldowns().addCooldown(Items.BONE, PartConfig.effectiveCooldownTicks(mobId, PartType.TORSO, 200));
        event.setCanceled(true);
    }

    // ========== 配置同步 ==========

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, new SyncPartConfigPacket(PartConfig.snapshot()));
        }
    }

    private PartEffects() {}
}

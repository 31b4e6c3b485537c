/*
 * Turns the mob parts a player wears into gameplay traits, and sends the part configuration to
 * each player who logs in. Every handler rebuilds the wearer's trait set through traits(), which
 * checks each PartType slot with PartHelper and joins the keys MobParts gives for the part found
 * there. Nothing is cached between events, so a change to the worn parts takes effect at the next
 * event. Tick, damage, knockback, effect, item-use and right-click handlers each test only the
 * trait keys they need. The melee arm bonuses do not use trait keys: they count matching mob ids
 * across the two arm slots.
 */
package com.ralneza.mobtrinkets.common;

import com.ralneza.mobtrinkets.MobTrinkets;
import com.ralneza.mobtrinkets.common.network.SyncPartConfigPacket;
import com.ralneza.mobtrinkets.item.MobPartItem;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
 * 佩戴部件的特性，以及登录时的配置同步。
 * A part counts only while worn in its slot and enabled (PartHelper). Traits are the keys of
 * MobParts.getEffectKeys, so a part does what its tooltip says.
 */
@EventBusSubscriber(modid = MobTrinkets.MODID, bus = EventBusSubscriber.Bus.GAME)
public final class PartEffects {
    /**
     * The two arm slots that onIncomingDamage counts together, so wearing a mob's pair of arms
     * doubles its melee bonus.
     */
    private static final PartType[] ARMS = {PartType.ARM_LEFT, PartType.ARM_RIGHT};

    /** The trait keys of every worn, enabled part (MobParts.getEffectKeys). */
    private static Set<String> traits(Player player) {
        // A fresh set is built on every call, and a key given by two worn parts is stored once, so
        // trait effects never stack; only the arm counts scale.
        Set<String> keys = new HashSet<>();
        for (PartType part : PartType.values()) {
            // A null result adds nothing for that slot.
            ItemStack stack = PartHelper.findEquippedAny(player, part.getSlotId());
            if (stack != null) keys.addAll(MobParts.getEffectKeys(MobPartItem.getMobId(stack), MobPartItem.getPart(stack)));
        }
        return keys;
    }

    /**
     * Keys carry the trait.mob_trinkets. prefix, so callers pass the bare name: "night_vision"
     * looks up "trait.mob_trinkets.night_vision".
     */
    private static boolean has(Set<String> traits, String trait) {
        return traits.contains("trait.mob_trinkets." + trait);
    }

    /** Called by UseMobPartAbilityPacket; the abilities themselves are not built yet (README). */
    public static void executeAbility(ServerPlayer player, int index) {
    }

    // ========== 特性 ==========

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        // Returns on the client, so effects, position and damage from traits are changed only on
        // the server side.
        if (player.level().isClientSide) return;
        Set<String> traits = traits(player);
        if (has(traits, "night_vision")) keep(player, MobEffects.NIGHT_VISION);
        if (has(traits, "slow_falling")) keep(player, MobEffects.SLOW_FALLING);
        if (has(traits, "water_breathing")) keep(player, MobEffects.WATER_BREATHING);
        // Runs before the player's own tick, so the lava never sets the wearer on fire.
        if (has(traits, "lava_walking") && player.isInLava()) {
            // Lifts the player to the top of the lava block they are in: a Y of 64.3 becomes floor
            // 64 + 1 = 65.0.
            player.setPos(player.getX(), Math.floor(player.getY()) + 1, player.getZ());
            Vec3 motion = player.getDeltaMovement();
            // Keeps horizontal motion but clamps downward speed to zero, so a falling wearer is
            // stopped.
            player.setDeltaMovement(new Vec3(motion.x, Math.max(0, motion.y), motion.z));
            player.clearFire();
        }
        // Both weaknesses share one check, so a player wearing both still takes 1 drowning damage,
        // and only on ticks where tickCount is a multiple of 20.
        if ((has(traits, "snow_water_weakness") || has(traits, "enderman_water_weakness"))
                && player.tickCount % 20 == 0 && player.isInWaterOrRain()) {
            player.hurt(player.damageSources().drown(), 1);
        }
    }

    /** 220 ticks stays above night vision's 10-second flicker. */
    private static void keep(Player player, Holder<MobEffect> effect) {
        // Refreshes only when the effect is missing or has under 200 ticks left, so the 220-tick
        // effect is topped up about every 20 ticks rather than on every tick. Amplifier 0 is level
        // I, ambient is true and visible is false.
        MobEffectInstance current = player.getEffect(effect);
        if (current == null || current.getDuration() < 200) {
            player.addEffect(new MobEffectInstance(effect, 220, 0, true, false));
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        // Only a player target gets immunities and slime splitting; the attacker branch below runs
        // for any target.
        if (target instanceof Player wearer) {
            Set<String> traits = traits(wearer);
            // Cancelling stops the whole hit, and the return also skips the slime spawn and any
            // melee arm bonus for this hit.
            if ((has(traits, "ranged_immunity") && source.is(DamageTypeTags.IS_PROJECTILE))
                    || (has(traits, "fire_immunity") && source.is(DamageTypeTags.IS_FIRE))
                    || (has(traits, "golem_fall_immunity") && source.is(DamageTypeTags.IS_FALL))) {
                event.setCanceled(true);
                return;
            }
            // Each damage event that is not cancelled spawns one slime one block along +X from the
            // wearer.
            if (has(traits, "slime_split")) {
                Slime slime = EntityType.SLIME.create(wearer.level());
                // Size 1 is the smallest slime; true resets its health to match that size.
                slime.setSize(1, true);
                slime.setPos(wearer.getX() + 1, wearer.getY(), wearer.getZ());
                wearer.level().addFreshEntity(slime);
            }
        }
        // Melee only: the attacker is both the direct and the causing entity.
        if (source.getDirectEntity() instanceof Player attacker && source.getEntity() == attacker) {
            // Each wither_skeleton arm adds 100 ticks of Wither (one arm gives 5 seconds), each
            // iron_golem arm adds 0.4 upward velocity, and each warden arm adds 4 damage, so a
            // 1-damage hit becomes 5 with one warden arm and 9 with two.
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
        // Cancelling leaves the wearer's motion untouched by the hit.
        if (event.getEntity() instanceof Player player && has(traits(player), "knockback_resistance")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // Non-players skip the trait lookup.
        if (!(event.getEntity() instanceof Player player)) return;
        Holder<MobEffect> effect = event.getEffectInstance().getEffect();
        Set<String> traits = traits(player);
        if ((effect.equals(MobEffects.WITHER) && has(traits, "wither_immunity"))
                || (effect.equals(MobEffects.DIG_SLOWDOWN) && has(traits, "mining_fatigue_immunity"))
                || (effect.equals(MobEffects.DARKNESS) && has(traits, "darkness_immunity"))) {
            // DO_NOT_APPLY refuses the effect before it is added, rather than removing it
            // afterwards.
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        // Runs after eating finishes, so Hunger from the flesh is removed at once; any Hunger the
        // player already had is removed as well.
        if (event.getEntity() instanceof Player player && event.getItem().is(Items.ROTTEN_FLESH)
                && has(traits(player), "rotten_flesh_immunity")) {
            player.removeEffect(MobEffects.HUNGER);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        // Returning early leaves the event uncancelled, so the bone's normal use goes ahead; the
        // cooldown check makes a second use within the cooldown do nothing.
        if (!stack.is(Items.BONE) || !has(traits(player), "bone_heal") || player.getCooldowns().isOnCooldown(Items.BONE)) return;
        // The worn torso's mob id selects the cooldown; 200 ticks is the base passed to
        // effectiveCooldownTicks, which PartConfig may replace.
        String mobId = MobPartItem.getMobId(PartHelper.findEquippedAny(player, PartType.TORSO.getSlotId()));
        stack.shrink(1);
        // Uses one bone and heals 4 health: a wearer at 14 health reaches 18.
        player.heal(4);
        player.getCooldowns().addCooldown(Items.BONE, PartConfig.effectiveCooldownTicks(mobId, PartType.TORSO, 200));
        // Cancelling stops the bone's normal right-click handling once the heal is done.
        event.setCanceled(true);
    }

    // ========== 配置同步 ==========

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only server players get the packet, which carries the current configuration to the
            // client cache.
            PacketDistributor.sendToPlayer(player, new SyncPartConfigPacket(PartConfig.snapshot()));
        }
    }

    private PartEffects() {}
}

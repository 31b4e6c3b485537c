// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    /**
     * Max health is a fixed 20 here, where the game reads the max-health attribute.
     */
    public float getMaxHealth() { return 20; }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * The off hand is ignored here, while the game stores it.
     */
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; }
    public boolean addEffect(MobEffectInstance effect) {
        if (!NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effect)).getApplicationResult()) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null || effect.getAmplifier() > old.getAmplifier() || effect.getDuration() > old.getDuration()) {
            activeEffects.put(effect.getEffect(), effect);
        }
        return true;
    }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    /** Posts LivingIncomingDamageEvent; a direct attacker then knocks the entity back. */
    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        setHealth(health - event.getAmount());
        Entity attacker = source.getDirectEntity();
        if (attacker != null) knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
        return true;
    }
    public void knockback(double strength, double x, double z) {
        LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, x, z));
        if (event.isCanceled()) return;
        Vec3 push = new Vec3(event.getRatioX(), 0, event.getRatioZ());
        push = push.scale(event.getStrength() / Math.max(push.length(), 1e-4));
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(new Vec3(motion.x / 2 - push.x, motion.y, motion.z / 2 - push.z));
    }
    public void tick() {
        super.tick();
        activeEffects.values().removeIf(e -> !e.tick(this, () -> {}));
    }
}

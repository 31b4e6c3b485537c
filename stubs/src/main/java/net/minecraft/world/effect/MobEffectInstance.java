// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
    /**
     * The ambient and visible flags are dropped, unlike Minecraft.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }
    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    /**
     * Only counts down; Minecraft also applies the effect each tick.
     */
    public boolean tick(LivingEntity entity, Runnable onExpiration) { return --duration > 0; }
    public String toString() { return effect.getRegisteredName() + (amplifier > 0 ? " " + (amplifier + 1) : "") + " " + duration / 20 + "s"; }
}

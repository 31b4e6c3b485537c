// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    /**
     * Only seven effects are registered here, a subset of Minecraft's.
     */
    public static final Holder<MobEffect> DIG_SLOWDOWN = register("mining_fatigue");
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> HUNGER = register("hunger");
    public static final Holder<MobEffect> WITHER = register("wither");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");
    public static final Holder<MobEffect> DARKNESS = register("darkness");
    private static Holder<MobEffect> register(String id) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(id), new MobEffect());
    }
}

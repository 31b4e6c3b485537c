// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

/**
 * Needs no registry access and builds a new source per call; Minecraft reuses entity-free ones.
 */
public class DamageSources {
    private static DamageSource of(ResourceKey<DamageType> type) { return new DamageSource(type, null, null); }
    public DamageSource inFire() { return of(DamageTypes.IN_FIRE); }
    public DamageSource onFire() { return of(DamageTypes.ON_FIRE); }
    public DamageSource lava() { return of(DamageTypes.LAVA); }
    public DamageSource drown() { return of(DamageTypes.DROWN); }
    public DamageSource fall() { return of(DamageTypes.FALL); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(DamageTypes.ARROW, arrow, owner); }
}

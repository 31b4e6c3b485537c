// Stand-in for Minecraft's WitherSkull.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkull extends Projectile {
    public WitherSkull(Level level, LivingEntity owner, Vec3 movement) { super(EntityType.WITHER_SKULL, level, owner); setDeltaMovement(movement); }
}

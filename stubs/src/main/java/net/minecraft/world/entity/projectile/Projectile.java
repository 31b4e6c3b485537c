// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> type, Level level, LivingEntity owner) {
        super(type, level);
        Vec3 eye = owner.getEyePosition();
        setPos(eye.x, eye.y - 0.1, eye.z);
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        setDeltaMovement(Vec3.directionFromRotation(xRot, yRot).scale(velocity));
    }
}

// Stand-in for Minecraft's EvokerFangs.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        super(EntityType.EVOKER_FANGS, level);
        setPos(x, y, z);
    }
}

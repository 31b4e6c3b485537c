// Stand-in for Minecraft's Snowball.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Snowball extends Projectile {
    public Snowball(Level level, LivingEntity owner) { super(EntityType.SNOWBALL, level, owner); }
}

// Stand-in for Minecraft's Creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    /**
     * Plain field; the game keeps this in synced data.
     */
    public boolean powered;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean isPowered() { return powered; }
}

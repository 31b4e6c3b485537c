// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public long gameTime;
    public boolean raining;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> records = new ArrayList<>();
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
    public DamageSources damageSources() { return new DamageSources(); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Ignores pos; the game also checks sky access and biome.
     */
    public boolean isRainingAt(BlockPos pos) { return raining; }
    /**
     * Always succeeds here and records a line in records.
     */
    public boolean addFreshEntity(Entity entity) {
        records.add("spawned " + entity + " moving " + entity.getDeltaMovement());
        entities.add(entity);
        return true;
    }
}

// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public long gameTime;
    public boolean raining;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<String> records = new ArrayList<>();
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public long getGameTime() { return gameTime; }
    public RegistryAccess registryAccess() { return new RegistryAccess(); }
    public DamageSources damageSources() { return new DamageSources(); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        records.add("block " + pos + ": " + getBlockState(pos) + " -> " + state);
        blocks.put(pos, state);
        return true;
    }
    public boolean isRainingAt(BlockPos pos) { return raining; }
    public boolean addFreshEntity(Entity entity) {
        records.add("spawned " + entity + " moving " + entity.getDeltaMovement());
        entities.add(entity);
        return true;
    }
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        records.add(String.format("explosion of power %.1f at (%.2f, %.2f, %.2f)", radius, x, y, z));
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.isAlive() && area.intersects(e.getBoundingBox()) && filter.test(e)).toList();
    }
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}

// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

/**
 * Only five of Minecraft's blocks exist here.
 */
public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block GRASS_BLOCK = new Block("grass_block");
    public static final Block WATER = new Block("water");
    public static final Block LAVA = new Block("lava");
}

// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState state;
    /**
     * One state per block, with no properties.
     */
    public Block(String id) { state = new BlockState(this, id); }
    public BlockState defaultBlockState() { return state; }
}

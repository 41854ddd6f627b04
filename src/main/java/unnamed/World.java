/*
 * A block grid held sparsely: only cells that were set are stored, and every other cell is air.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class World {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = this.blocks.get(pos);
        return state == null ? Blocks.AIR.getDefaultState() : state;
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        // Stores a fresh copy, since the caller may go on to move a MutableBlockPos.
        this.blocks.put(new BlockPos(pos.getX(), pos.getY(), pos.getZ()), state);
    }

    public void setBlock(BlockPos pos, Block block) {
        setBlockState(pos, block.getDefaultState());
    }
}

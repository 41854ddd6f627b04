/*
 * Node processor for movement through water only. A cell is usable only when every block in the
 * mob-sized box anchored at it is water, and its neighbours are the six face cells. Start and goal
 * name the box's minimum corner rather than its centre. Both type methods return WATER without
 * looking at the world, and checkWaterArea does the real test.
 */
package unnamed;

import javax.annotation.Nullable;

public class SwimNodeProcessor extends NodeProcessor {

    @Override
    public PathPoint getStart() {
        // Anchors on the bounding box's minimum corner, rounding Y to the nearest layer.
        return getNode(MathHelper.floor(entity.getBoundingBox().minX), MathHelper.floor(entity.getBoundingBox().minY + 0.5D), MathHelper.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public PathPoint getGoal(double x, double y, double z) {
        // Shifts the target back by half the width so it names the box corner. Example: width 1.0
        // and x 10.5 give floor(10.0) = 10.
        return getNode(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y + 0.5D), MathHelper.floor(z - entity.width / 2.0F));
    }

    @Override
    public int getNeighbors(PathPoint[] neighbors, PathPoint node, PathPoint end, float maxDistance) {
        int i = 0;

        // Each of the six facings moves one block along one axis.
        for (EnumFacing facing : EnumFacing.values()) {
            PathPoint neighbor = getNodeIfWater(node.x + facing.getXOffset(), node.y + facing.getYOffset(), node.z + facing.getZOffset());

            // Same filter as the ground processor: not yet expanded and within maxDistance of the
            // end.
            if (neighbor != null && !neighbor.closed && neighbor.distanceTo(end) < maxDistance) {
                neighbors[i++] = neighbor;
            }
        }

        return i;
    }

    @Override
    public PathNodeType getNodeTypeFor(World world, int x, int y, int z, MobEntity entity, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterDoors) {
        return PathNodeType.WATER;
    }

    @Override
    public PathNodeType getNodeTypeAt(World world, int x, int y, int z) {
        return PathNodeType.WATER;
    }

    @Nullable
    private PathPoint getNodeIfWater(int x, int y, int z) {
        return checkWaterArea(x, y, z) == PathNodeType.WATER ? getNode(x, y, z) : null;
    }

    // Every block in the entity-sized box must be water
    private PathNodeType checkWaterArea(int x, int y, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // Scans width × height × depth blocks. Example: width 0.6 and height 1.5 give 1 × 2 × 1 =
        // 2.
        for (int blockX = x; blockX < x + width; ++blockX) {
            for (int blockY = y; blockY < y + height; ++blockY) {
                for (int blockZ = z; blockZ < z + depth; ++blockZ) {
                    BlockState state = world.getBlockState(pos.setPos(blockX, blockY, blockZ));
                    // The first non-water block rejects the whole cell.
                    if (state.getMaterial() != Material.WATER) {
                        return PathNodeType.BLOCKED;
                    }
                }
            }
        }

        return PathNodeType.WATER;
    }
}

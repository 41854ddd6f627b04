/*
 * Builds walking nodes for a ground mob on the block grid. init saves the mob's water priority and
 * reset puts it back. getStart picks the start cell, rising to the water surface when the mob can
 * swim and is in water. getNeighbors offers the six face cells plus twelve edge diagonals, each
 * diagonal only when both face cells it touches pass a malus test. Every candidate goes through
 * getNode, which classifies the cell with getNodeTypeFor and getNodeTypeAt, then returns null for
 * a type the mob may not enter or otherwise a cached node carrying that type and a malus.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

public class GroundNodeProcessor extends NodeProcessor {
    private float waterCost;

    @Override
    public void init(World world, MobEntity entity) {
        super.init(world, entity);
        // Keeps the mob's current water priority in waterCost so reset can write it back after the
        // search.
        waterCost = entity.getPathPriority(PathNodeType.WATER);
    }

    @Override
    public void reset() {
        // Runs before super.reset() so entity is still set when the priority is restored.
        entity.setPathPriority(PathNodeType.WATER, waterCost);
        super.reset();
    }

    @Override
    public PathPoint getStart() {
        // startY is the start cell's Y; X and Z come from the entity's block position further
        // down.
        int startY;
        if (canSwim() && entity.isInWater()) {
            // The cast truncates minY toward zero and gives the lowest layer the box touches.
            startY = (int) entity.getBoundingBox().minY;
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ));

            // Climb up until the entity's column is out of the water
            for (Block block = world.getBlockState(pos).getBlock(); block == Blocks.FLOWING_WATER || block == Blocks.WATER; block = world.getBlockState(pos).getBlock()) {
                // Each pass moves one block up, so startY ends at the first non-water block.
                // Example: minY 62.3 with water at 62 and 63 and air at 64 gives startY = 64.
                ++startY;
                pos.setPos(MathHelper.floor(entity.posX), startY, MathHelper.floor(entity.posZ));
            }
        } else {
            // Adding 0.5 before flooring rounds to the nearest layer. minY 64.4 gives 64, while
            // 64.6 gives floor(65.1) = 65.
            startY = MathHelper.floor(entity.getBoundingBox().minY + 0.5D);
        }
        BlockPos start = new BlockPos(entity);
        PathNodeType startType = getNodeTypeAtCoords(entity, start.getX(), startY, start.getZ());
        // A negative priority forbids this type, so the four bottom corners of the bounding box at
        // height startY are tried instead. The HashSet merges corners that land in the same block,
        // and its iteration order decides which allowed corner wins.
        if (entity.getPathPriority(startType) < 0.0F) {
            Set<BlockPos> possibleStarts = Sets.newHashSet();
            possibleStarts.add(new BlockPos(entity.getBoundingBox().minX, startY, entity.getBoundingBox().minZ));
            possibleStarts.add(new BlockPos(entity.getBoundingBox().minX, startY, entity.getBoundingBox().maxZ));
            possibleStarts.add(new BlockPos(entity.getBoundingBox().maxX, startY, entity.getBoundingBox().minZ));
            possibleStarts.add(new BlockPos(entity.getBoundingBox().maxX, startY, entity.getBoundingBox().maxZ));
            for (BlockPos pos : possibleStarts) {
                PathNodeType type = getNodeTypeAtPos(entity, pos);
                if (entity.getPathPriority(type) >= 0.0F) {
                    // Going through super.getNode skips this class's override, so this path does
                    // not run the type check and malus update done there.
                    return super.getNode(pos.getX(), pos.getY(), pos.getZ());
                }
            }
        }
        // Reached when the centre cell is allowed, or when no corner is.
        return super.getNode(start.getX(), startY, start.getZ());
    }

    @Override
    public PathPoint getGoal(double x, double y, double z) {
        // Floors each coordinate with no type check, so the goal node exists even in a blocked
        // cell. Example: (10.5, 64.5, -3.2) gives (10, 64, -4).
        return super.getNode(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public int getNeighbors(PathPoint[] neighbors, PathPoint node, PathPoint end, float maxDistance) {
        int i = 0;
        // The overridden getNode returns null for a forbidden cell, so null here means the mob
        // cannot enter it.
        PathPoint south = getNode(node.x, node.y, node.z + 1);
        PathPoint west = getNode(node.x - 1, node.y, node.z);
        PathPoint east = getNode(node.x + 1, node.y, node.z);
        PathPoint north = getNode(node.x, node.y, node.z - 1);
        PathPoint up = getNode(node.x, node.y + 1, node.z);
        PathPoint down = getNode(node.x, node.y - 1, node.z);

        // A candidate is kept only if it exists, has not been expanded yet, and lies less than
        // maxDistance in a straight line from the end.
        if (south != null && !south.closed && south.distanceTo(end) < maxDistance) {
            neighbors[i++] = south;
        }

        if (west != null && !west.closed && west.distanceTo(end) < maxDistance) {
            neighbors[i++] = west;
        }

        if (east != null && !east.closed && east.distanceTo(end) < maxDistance) {
            neighbors[i++] = east;
        }

        if (north != null && !north.closed && north.distanceTo(end) < maxDistance) {
            neighbors[i++] = north;
        }

        if (up != null && !up.closed && up.distanceTo(end) < maxDistance) {
            neighbors[i++] = up;
        }

        if (down != null && !down.closed && down.distanceTo(end) < maxDistance) {
            neighbors[i++] = down;
        }


        // These flags gate the diagonals below. Each is false only for a non-null node whose malus
        // is exactly 0. A WALKABLE cell always has malus of at least 1 from getNode, so it leaves
        // its flag true.
        boolean northOpen = north == null || north.malus != 0.0F;
        boolean southOpen = south == null || south.malus != 0.0F;
        boolean eastOpen = east == null || east.malus != 0.0F;
        boolean westOpen = west == null || west.malus != 0.0F;
        boolean upOpen = up == null || up.malus != 0.0F;
        boolean downOpen = down == null || down.malus != 0.0F;

        PathPoint diagonal;

        // The corner cell is fetched only when both faces it touches are open. Otherwise getNode
        // is never called for it.
        if (northOpen && westOpen) {
            diagonal = getNode(node.x - 1, node.y, node.z - 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (northOpen && eastOpen) {
            diagonal = getNode(node.x + 1, node.y, node.z - 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (southOpen && westOpen) {
            diagonal = getNode(node.x - 1, node.y, node.z + 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (southOpen && eastOpen) {
            diagonal = getNode(node.x + 1, node.y, node.z + 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        // These diagonals pair a horizontal face with up or down, so one move can climb or drop a
        // block while stepping sideways.
        if (northOpen && upOpen) {
            diagonal = getNode(node.x, node.y + 1, node.z - 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (southOpen && upOpen) {
            diagonal = getNode(node.x, node.y + 1, node.z + 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (eastOpen && upOpen) {
            diagonal = getNode(node.x + 1, node.y + 1, node.z);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (westOpen && upOpen) {
            diagonal = getNode(node.x - 1, node.y + 1, node.z);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (northOpen && downOpen) {
            diagonal = getNode(node.x, node.y - 1, node.z - 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (southOpen && downOpen) {
            diagonal = getNode(node.x, node.y - 1, node.z + 1);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (eastOpen && downOpen) {
            diagonal = getNode(node.x + 1, node.y - 1, node.z);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        if (westOpen && downOpen) {
            diagonal = getNode(node.x - 1, node.y - 1, node.z);

            if (diagonal != null && !diagonal.closed && diagonal.distanceTo(end) < maxDistance) {
                neighbors[i++] = diagonal;
            }
        }

        // Slots at index i and beyond keep whatever earlier calls left in them. The caller reads
        // only the first i.
        return i;
    }

    @Nullable
    @Override
    protected PathPoint getNode(int x, int y, int z) {
        PathPoint node = null;
        PathNodeType nodeType = getNodeTypeAtCoords(entity, x, y, z);
        float priority = entity.getPathPriority(nodeType);
        if (priority >= 0.0F) {
            node = super.getNode(x, y, z);
            node.nodeType = nodeType;
            node.malus = Math.max(node.malus, priority);
            if (nodeType == PathNodeType.WALKABLE) {
                node.malus += 1.0F;
            }
        }
        if (nodeType == PathNodeType.OPEN || nodeType == PathNodeType.WALKABLE) {
            // A walking mob needs a floor: an OPEN box has none, so only WALKABLE stays a node.
            node = nodeType == PathNodeType.WALKABLE ? node : null;
        }
        return node;
    }

    @Override
    public PathNodeType getNodeTypeFor(World world, int x, int y, int z, MobEntity entity, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterDoors) {
        EnumSet<PathNodeType> set = EnumSet.noneOf(PathNodeType.class);
        PathNodeType nodeType = PathNodeType.BLOCKED;
        BlockPos pos = new BlockPos(entity);
        // collectNodeTypes fills set, and its returned type is used only in the OPEN test below.
        nodeType = collectNodeTypes(world, x, y, z, xSize, ySize, zSize, canOpenDoors, canEnterDoors, set, nodeType, pos);
        if (set.contains(PathNodeType.FENCE)) {
            return PathNodeType.FENCE;
        } else {
            // EnumSet iterates in declaration order, and the >= test lets a later type replace an
            // earlier one on equal priority.
            PathNodeType bestType = PathNodeType.BLOCKED;
            for (PathNodeType type : set) {
                // One forbidden type anywhere in the box forbids the whole position.
                if (entity.getPathPriority(type) < 0.0F) {
                    return type;
                }
                if (entity.getPathPriority(type) >= entity.getPathPriority(bestType)) {
                    bestType = type;
                }
            }
            // A box whose returned type is OPEN and whose best priority is 0 stays OPEN.
            if (nodeType == PathNodeType.OPEN && entity.getPathPriority(bestType) == 0.0F) {
                return PathNodeType.OPEN;
            } else {
                return bestType;
            }
        }
    }

    @Override
    public PathNodeType getNodeTypeAt(World world, int x, int y, int z) {
        PathNodeType nodeType = getBlockNodeType(world, x, y, z);
        // Requiring y >= 1 keeps y - 1 from going negative, so an OPEN cell at y 0 skips the check
        // below.
        if (nodeType == PathNodeType.OPEN && y >= 1) {
            Block block = world.getBlockState(new BlockPos(x, y - 1, z)).getBlock();
            PathNodeType below = getBlockNodeType(world, x, y - 1, z);
            if (below != PathNodeType.DAMAGE_FIRE && block != Blocks.MAGMA && below != PathNodeType.LAVA) {
                if (below == PathNodeType.DAMAGE_CACTUS) {
                    nodeType = PathNodeType.DAMAGE_CACTUS;
                } else {
                    nodeType = below != PathNodeType.WALKABLE && below != PathNodeType.OPEN && below != PathNodeType.WATER ? PathNodeType.WALKABLE : PathNodeType.OPEN;
                }
            } else {
                nodeType = PathNodeType.DAMAGE_FIRE;
            }
        }
        // adjustNodeType has the final say, after the check of the block below.
        return adjustNodeType(world, x, y, z, nodeType);
    }


    /**
     * Scans the xSize by ySize by zSize box whose minimum corner is (x, y, z), adds each cell's type
     * to set and returns the type of the corner cell, or nodeType when the box is empty. A closed
     * wooden door counts as open for a mob that can both open and enter doors, and an open door as
     * blocked for one that cannot enter. pos is the mob's own block, which the scan does not read.
     */
    private PathNodeType collectNodeTypes(World world, int x, int y, int z, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterDoors, EnumSet<PathNodeType> set, PathNodeType nodeType, BlockPos pos) {
        for (int i = 0; i < xSize; ++i) {
            for (int j = 0; j < ySize; ++j) {
                for (int k = 0; k < zSize; ++k) {
                    PathNodeType type = getNodeTypeAt(world, x + i, y + j, z + k);
                    if (type == PathNodeType.DOOR_WOOD_CLOSED && canOpenDoors && canEnterDoors) {
                        type = PathNodeType.DOOR_OPEN;
                    }
                    if (type == PathNodeType.DOOR_OPEN && !canEnterDoors) {
                        type = PathNodeType.BLOCKED;
                    }
                    if (i == 0 && j == 0 && k == 0) {
                        nodeType = type;
                    }
                    set.add(type);
                }
            }
        }
        return nodeType;
    }

    /**
     * Classifies one block by itself, without looking at its neighbours.
     */
    private PathNodeType getBlockNodeType(World world, int x, int y, int z) {
        BlockState state = world.getBlockState(new BlockPos(x, y, z));
        Block block = state.getBlock();
        if (block == Blocks.WOODEN_DOOR || block == Blocks.IRON_DOOR) {
            if (state.isOpen()) {
                return PathNodeType.DOOR_OPEN;
            }
            return block == Blocks.WOODEN_DOOR ? PathNodeType.DOOR_WOOD_CLOSED : PathNodeType.DOOR_IRON_CLOSED;
        }
        if (block == Blocks.FENCE) {
            return PathNodeType.FENCE;
        }
        if (block == Blocks.CACTUS) {
            return PathNodeType.DAMAGE_CACTUS;
        }
        if (block == Blocks.FIRE || block == Blocks.MAGMA) {
            return PathNodeType.DAMAGE_FIRE;
        }
        Material material = state.getMaterial();
        if (material == Material.WATER) {
            return PathNodeType.WATER;
        }
        if (material == Material.LAVA) {
            return PathNodeType.LAVA;
        }
        return material == Material.AIR ? PathNodeType.OPEN : PathNodeType.BLOCKED;
    }

    /**
     * A fence stands taller than one block, so the cell just above it is no floor to walk on: a
     * WALKABLE cell there becomes FENCE.
     */
    private PathNodeType adjustNodeType(World world, int x, int y, int z, PathNodeType nodeType) {
        if (nodeType == PathNodeType.WALKABLE && y >= 1 && world.getBlockState(new BlockPos(x, y - 1, z)).getBlock() == Blocks.FENCE) {
            return PathNodeType.FENCE;
        }
        return nodeType;
    }

    private PathNodeType getNodeTypeAtPos(MobEntity entity, BlockPos pos) {
        return getNodeTypeAtCoords(entity, pos.getX(), pos.getY(), pos.getZ());
    }

    private PathNodeType getNodeTypeAtCoords(MobEntity entity, int x, int y, int z) {
        // Uses the box size held in width, height and depth.
        return getNodeTypeFor(world, x, y, z, entity, width, height, depth, canOpenDoors(), canEnterDoors());
    }
}

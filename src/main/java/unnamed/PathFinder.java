/*
 * Runs a bounded A* search over cells supplied by a NodeProcessor. Each public call binds the
 * processor to the world and mob, asks it for start and goal nodes, searches, then resets it. The
 * heap, closed set and neighbour buffer are reused across calls, so one instance cannot run two
 * searches at once.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

import javax.annotation.Nullable;

public class PathFinder {
    private final BinaryHeap nodeHeap = new BinaryHeap();
    private final Set<PathPoint> closedSet = Sets.newHashSet();
    /**
     * Sized past the 18 neighbours the ground processor can return and the 6 the swim processor
     * can.
     */
    private final PathPoint[] neighbors = new PathPoint[32];
    private NodeProcessor nodeProcessor;

    public PathFinder(NodeProcessor nodeProcessor) {
        this.nodeProcessor = nodeProcessor;
    }

    @Nullable
    public Path findPath(World world, MobEntity entity, Entity target, float maxDistance) {
        return findPathToCoords(world, entity, target.posX, target.getBoundingBox().minY, target.posZ, maxDistance);
    }

    @Nullable
    public Path findPathToPos(World world, MobEntity entity, BlockPos pos, float maxDistance) {
        // Aims at the block centre, and the processor's getGoal then floors it.
        return findPathToCoords(world, entity, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, maxDistance);
    }

    @Nullable
    private Path findPathToCoords(World world, MobEntity entity, double x, double y, double z, float maxDistance) {
        this.nodeHeap.clear();
        // Must precede getStart and getGoal, which read world and entity. reset follows the
        // search.
        this.nodeProcessor.init(world, entity);
        PathPoint start = this.nodeProcessor.getStart();
        PathPoint end = this.nodeProcessor.getGoal(x, y, z);
        Path path = this.search(start, end, maxDistance);
        this.nodeProcessor.reset();
        return path;
    }

    // A* search, limited to 200 expanded nodes; falls back to the node closest to the goal
    @Nullable
    private Path search(PathPoint start, PathPoint end, float maxDistance) {
        start.gCost = 0.0F;
        start.hCost = start.manhattanDistanceTo(end);
        start.fCost = start.hCost;
        this.nodeHeap.clear();
        this.closedSet.clear();
        this.nodeHeap.insert(start);
        PathPoint bestNode = start;
        int iterations = 0;

        // Pre-incrementing against 200 allows at most 199 pops.
        while (!this.nodeHeap.isEmpty() && ++iterations < 200) {
            PathPoint current = this.nodeHeap.pop();

            // Equality is by coordinates, so reaching the goal cell ends the search with bestNode
            // set to end.
            if (current.equals(end)) {
                bestNode = end;
                break;
            }

            // Keeps the node with the least Manhattan distance to the goal, so an unreached goal
            // still yields a partial path.
            if (current.manhattanDistanceTo(end) < bestNode.manhattanDistanceTo(end)) {
                bestNode = current;
            }

            // Marking closed stops getNeighbors from offering this node again.
            current.closed = true;
            int numNeighbors = this.nodeProcessor.getNeighbors(this.neighbors, current, end, maxDistance);

            for(int i = 0; i < numNeighbors; ++i) {
                PathPoint neighbor = this.neighbors[i];
                // A face step costs 1 and a horizontal diagonal 2, before malus. Example: a
                // diagonal into a cell with malus 1 gives cost 3.
                float distance = current.manhattanDistanceTo(neighbor);
                neighbor.travelDist = current.travelDist + distance;
                neighbor.cost = distance + neighbor.malus;
                float newGCost = current.gCost + neighbor.cost;
                // A neighbour is taken if it is within range and either new to the heap or now
                // cheaper.
                if (neighbor.travelDist < maxDistance && (!neighbor.isAssigned() || newGCost < neighbor.gCost)) {
                    neighbor.parent = current;
                    neighbor.gCost = newGCost;
                    // hCost adds the malus, pushing penalised cells later in the heap.
                    neighbor.hCost = neighbor.manhattanDistanceTo(end) + neighbor.malus;
                    if (neighbor.isAssigned()) {
                        // Already queued, so its f cost is updated in place rather than inserted
                        // twice.
                        this.nodeHeap.changeCost(neighbor, neighbor.gCost + neighbor.hCost);
                    } else {
                        neighbor.fCost = neighbor.gCost + neighbor.hCost;
                        this.nodeHeap.insert(neighbor);
                    }
                }
            }
        }

        // No node got closer to the goal than the start, so there is no path.
        if (bestNode == start) {
            return null;
        }

        Path path = this.reconstructPath(start, bestNode);
        path.setTarget(end);
        return path;
    }

    private Path reconstructPath(PathPoint start, PathPoint end) {
        // The first loop counts nodes along parent links until a node with no parent. The second
        // fills the array from the end backwards, so nodes[0] is that parentless node.
        int length = 1;
        PathPoint node;

        for(node = end; node.parent != null; node = node.parent) {
            ++length;
        }

        PathPoint[] nodes = new PathPoint[length];
        node = end;
        --length;

        // end goes in the last slot, then each parent one slot earlier.
        for(nodes[length] = end; node.parent != null; nodes[length] = node) {
            node = node.parent;
            --length;
        }
        return new Path(nodes);
    }
}

/*
 * Represents one grid cell in the search graph. It holds fixed coordinates plus mutable A* state:
 * costs, parent link, heap slot, closed flag, and the type and malus set by the node processors.
 * equals and hashCode depend only on coordinates, so two instances at one cell are equal whatever
 * their costs.
 */
package unnamed;

public class PathPoint {
    public final int x;
    public final int y;
    public final int z;
    /**
     * Computed once, since the coordinates are final.
     */
    private final int hash;
    /**
     * -1 means the node is not in the heap, which is what isAssigned tests.
     */
    public int heapIndex = -1;
    public float gCost;
    public float hCost;
    public float fCost;
    public PathPoint parent;
    public boolean closed;
    /**
     * Summed step lengths from the start, compared against maxDistance by PathFinder.
     */
    public float travelDist;
    /**
     * Cost of the last step: Manhattan step length plus malus.
     */
    public float cost;
    public float malus;
    public PathNodeType nodeType = PathNodeType.BLOCKED;

    public PathPoint(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = hash(x, y, z);
    }

    /**
     * Copies all search state but recomputes hash for the new coordinates. parent is shared, not
     * copied.
     */
    public PathPoint copyWithPos(int x, int y, int z) {
        PathPoint copy = new PathPoint(x, y, z);
        copy.heapIndex = heapIndex;
        copy.gCost = gCost;
        copy.hCost = hCost;
        copy.fCost = fCost;
        copy.parent = parent;
        copy.closed = closed;
        copy.travelDist = travelDist;
        copy.cost = cost;
        copy.malus = malus;
        copy.nodeType = nodeType;
        return copy;
    }

    // Packs the coordinates into one int: y in the low byte, x and z above it, sign bits separately
    public static int hash(int x, int y, int z) {
        // Example: (1, 64, 2) gives 64 | 1<<8 | 2<<24 = 33554752. Only the low 8 bits of y and the
        // low 15 bits of x and z are used.
        return y & 255 | (x & Short.MAX_VALUE) << 8 | (z & Short.MAX_VALUE) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? 32768 : 0);
    }

    public float distanceTo(PathPoint point) {
        float dx = point.x - x;
        float dy = point.y - y;
        float dz = point.z - z;
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float distanceSquaredTo(PathPoint point) {
        float dx = point.x - x;
        float dy = point.y - y;
        float dz = point.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Serves as both step cost and heuristic in PathFinder. A horizontal diagonal step counts 2,
     * not about 1.41.
     */
    public float manhattanDistanceTo(PathPoint point) {
        float dx = Math.abs(point.x - x);
        float dy = Math.abs(point.y - y);
        float dz = Math.abs(point.z - z);
        return dx + dy + dz;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PathPoint) {
            PathPoint point = (PathPoint) o;
            // Comparing hash first is a quick reject. The coordinate checks are still needed
            // because the packed value can repeat for different cells.
            return hash == point.hash && x == point.x && y == point.y && z == point.z;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return hash;
    }

    public boolean isAssigned() {
        return heapIndex >= 0;
    }

    @Override
    public String toString() {
        return x + ", " + y + ", " + z;
    }
}

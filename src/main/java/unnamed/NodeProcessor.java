/*
 * Shared base for node processors. init binds the world and mob, clears the node cache and sizes
 * the search box. getNode hands out one PathPoint per cell hash, so revisits reuse the same object
 * and its search state. reset drops the world and mob. Subclasses supply the start, goal,
 * neighbours and cell classification, and read the door and swim flags that callers set.
 */
package unnamed;

public abstract class NodeProcessor {
    protected World world;
    protected MobEntity entity;
    /**
     * Keyed by PathPoint.hash and cleared in each init, so nodes and their costs do not carry over
     * between searches.
     */
    protected final LongHashMap<PathPoint> nodeMap = new LongHashMap<>();
    protected int width;
    protected int height;
    protected int depth;
    protected boolean canOpenDoors;
    protected boolean canEnterDoors;
    protected boolean canSwim;

    public void init(World world, MobEntity entity) {
        this.world = world;
        this.entity = entity;
        this.nodeMap.clear();
        // Box size in blocks is floor(size + 1). Example: width 0.6 gives floor(1.6) = 1. depth also
        // comes from width.
        this.width = MathHelper.floor(entity.width + 1.0F);
        this.height = MathHelper.floor(entity.height + 1.0F);
        this.depth = MathHelper.floor(entity.width + 1.0F);
    }

    public void reset() {
        world = null;
        entity = null;
    }

    /**
     * Creates and stores a node on first request. Later calls for the same coordinates return that
     * same object.
     */
    protected PathPoint getNode(int x, int y, int z) {
        int hash = PathPoint.hash(x, y, z);
        PathPoint node = this.nodeMap.getValue(hash);
        if (node == null) {
            node = new PathPoint(x, y, z);
            this.nodeMap.put(hash, node);
        }
        return node;
    }

    public abstract PathPoint getStart();

    public abstract PathPoint getGoal(double x, double y, double z);

    public abstract int getNeighbors(PathPoint[] neighbors, PathPoint node, PathPoint end, float maxDistance);

    public abstract PathNodeType getNodeTypeFor(World world, int x, int y, int z, MobEntity entity, int xSize, int ySize, int zSize, boolean canOpenDoors, boolean canEnterDoors);

    public abstract PathNodeType getNodeTypeAt(World world, int x, int y, int z);

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void setCanEnterDoors(boolean canEnterDoors) {
        this.canEnterDoors = canEnterDoors;
    }

    public void setCanSwim(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public boolean canOpenDoors() {
        return this.canOpenDoors;
    }

    public boolean canEnterDoors() {
        return this.canEnterDoors;
    }

    public boolean canSwim() {
        return this.canSwim;
    }
}

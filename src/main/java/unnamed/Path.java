/*
 * Holds the nodes found from start to end plus a cursor that the follower advances. length can be
 * set below the array size, and isFinished and getFinalNode then treat later entries as absent.
 */
package unnamed;

import javax.annotation.Nullable;

public class Path {
    private final PathPoint[] nodes;
    private PathPoint[] openSet = new PathPoint[0];
    private PathPoint[] closedSet = new PathPoint[0];
    private PathPoint target;
    private int index;
    private int length;

    public Path(PathPoint[] nodes) {
        this.nodes = nodes;
        // length starts equal to the array size.
        this.length = nodes.length;
    }

    public void advance() {
        ++this.index;
    }

    public boolean isFinished() {
        // True once index reaches length, so a path of length 0 is finished from the start.
        return this.index >= this.length;
    }

    @Nullable
    public PathPoint getFinalNode() {
        // A path of length 0 has no final node and returns null.
        if (this.length > 0) {
            return this.nodes[this.length - 1];
        }
        return null;
    }

    public PathPoint getNodeAt(int i) {
        return this.nodes[i];
    }

    public void setNodeAt(int i, PathPoint node) {
        this.nodes[i] = node;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Vec3d getEntityPosAtNode(Entity entity, int i) {
        // Centres the mob on its footprint. Example: width 0.6 gives (int) 1.6 = 1, so x and z
        // shift by 0.5, while y stays the node's floor.
        double x = this.nodes[i].x + (int) (entity.width + 1.0F) * 0.5D;
        double y = this.nodes[i].y;
        double z = this.nodes[i].z + (int) (entity.width + 1.0F) * 0.5D;
        return new Vec3d(x, y, z);
    }

    public Vec3d getEntityPos(Entity entity) {
        return getEntityPosAtNode(entity, this.index);
    }

    public Vec3d getCurrentPos() {
        // index must be below nodes.length. The method does no bounds check.
        PathPoint point = this.nodes[this.index];
        return new Vec3d(point.x, point.y, point.z);
    }

    /**
     * Compares every array entry by coordinates, ignoring length and index.
     */
    public boolean isSameAs(Path other) {
        if (other == null) {
            return false;
        }
        if (other.nodes.length != this.nodes.length) {
            return false;
        }
        for (int i = 0; i < this.nodes.length; ++i) {
            if (this.nodes[i].x != other.nodes[i].x || this.nodes[i].y != other.nodes[i].y || this.nodes[i].z != other.nodes[i].z) {
                return false;
            }
        }
        return true;
    }

    public void setTarget(PathPoint target) {
        this.target = target;
    }

    @Nullable
    public PathPoint getTarget() {
        return this.target;
    }
}

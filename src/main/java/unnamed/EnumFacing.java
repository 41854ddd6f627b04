/*
 * The six face directions, each a one-block offset along one axis.
 */
package unnamed;

/**
 * Each constant has exactly one nonzero offset, and that offset is 1 or -1.
 */
public enum EnumFacing {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    /**
     * North is toward negative z and south toward positive z.
     */
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int xOffset;
    private final int yOffset;
    private final int zOffset;

    EnumFacing(int xOffset, int yOffset, int zOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.zOffset = zOffset;
    }

    public int getXOffset() {
        return this.xOffset;
    }

    public int getYOffset() {
        return this.yOffset;
    }

    public int getZOffset() {
        return this.zOffset;
    }
}

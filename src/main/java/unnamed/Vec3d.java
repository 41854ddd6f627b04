/*
 * An immutable point in world space.
 */
package unnamed;

public class Vec3d {
    public final double x;
    public final double y;
    public final double z;

    public Vec3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Prints the coordinates as doubles, for example (1.0, 1.0, 0.0), and PathFinderTest compares
     * that text.
     */
    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}

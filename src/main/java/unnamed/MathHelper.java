/*
 * Rounding helpers that return ints, and a float square root.
 */
package unnamed;

public final class MathHelper {
    private MathHelper() {
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}

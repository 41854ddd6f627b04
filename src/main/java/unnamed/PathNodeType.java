/*
 * What a cell or a mob-sized box holds for pathfinding. Each type carries the default priority a
 * mob gives it: a negative one forbids the type, a positive one is a malus added to steps into it.
 */
package unnamed;

public enum PathNodeType {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    // Declared after OPEN so that, at equal priority, a box with floor under it counts as WALKABLE.
    WALKABLE(0.0F),
    FENCE(-1.0F),
    WATER(8.0F),
    LAVA(-1.0F),
    DAMAGE_FIRE(16.0F),
    DAMAGE_CACTUS(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F);

    private final float priority;

    PathNodeType(float priority) {
        this.priority = priority;
    }

    public float getPriority() {
        return this.priority;
    }
}

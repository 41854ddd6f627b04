/*
 * An entity that paths. Its priority for each PathNodeType starts at the type's default and can be
 * set per mob: a negative priority forbids the type, a positive one is a malus.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class MobEntity extends Entity {
    private final Map<PathNodeType, Float> pathPriorities = new EnumMap<>(PathNodeType.class);

    public MobEntity(World world, float width, float height, double posX, double posY, double posZ) {
        super(world, width, height, posX, posY, posZ);
    }

    public float getPathPriority(PathNodeType type) {
        Float priority = this.pathPriorities.get(type);
        return priority == null ? type.getPriority() : priority;
    }

    public void setPathPriority(PathNodeType type, float priority) {
        this.pathPriorities.put(type, priority);
    }
}

/*
 * End-to-end tests of PathFinder with the ground processor on a 12 by 10 stone floor: a route
 * round a wall that needs diagonal and vertical steps, a path to another entity, fallbacks for a
 * goal too far or walled off, and the Path cursor methods.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Example.fill;

import org.junit.jupiter.api.Test;

class PathFinderTest {
    static World floor() {
        World world = new World();
        fill(world, Blocks.STONE, 0, 0, 0, 11, 0, 9);
        return world;
    }

    /**
     * A fallback path ends somewhere other than its target, so this is false for it.
     */
    static boolean reached(Path path) {
        return path != null && path.getFinalNode().equals(path.getTarget());
    }

    @Test
    void walksAroundWallWithDiagonalsAndSteps() {
        World world = floor();
        // As in Example, the mob starts on a raised pad and the goal is on a ledge, so the route
        // steps down and back up round the wall, which ends at z 5.
        fill(world, Blocks.STONE, 0, 1, 0, 2, 1, 2);
        fill(world, Blocks.STONE, 7, 1, 0, 11, 1, 2);
        fill(world, Blocks.STONE, 5, 1, 0, 5, 2, 5);
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 2.0D, 1.5D);
        Path path = new PathFinder(new GroundNodeProcessor()).findPathToPos(world, mob, new BlockPos(9, 2, 1), 40.0F);

        assertTrue(reached(path));
        boolean diagonal = false;
        boolean up = false;
        boolean down = false;
        for (int i = 1; i < path.getLength(); ++i) {
            PathPoint from = path.getNodeAt(i - 1);
            PathPoint to = path.getNodeAt(i);
            assertFalse(to.x == 5 && to.z <= 5, "through the wall at " + to);
            diagonal |= from.x != to.x && from.z != to.z;
            up |= to.y == from.y + 1;
            down |= to.y == from.y - 1;
        }
        assertTrue(diagonal && up && down);
    }

    @Test
    void walksToTargetEntity() {
        World world = floor();
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 1.0D, 1.5D);
        Entity target = new Entity(world, 0.6F, 1.8F, 8.5D, 1.0D, 6.5D);
        Path path = new PathFinder(new GroundNodeProcessor()).findPath(world, mob, target, 30.0F);

        assertTrue(reached(path));
        // The target stands at (8.5, 1, 6.5), so its block is (8, 1, 6).
        assertEquals("8, 1, 6", path.getFinalNode().toString());
    }

    @Test
    void fallsBackToClosestNodeOrNull() {
        World world = floor();
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 1.0D, 1.5D);
        PathFinder finder = new PathFinder(new GroundNodeProcessor());
        // Open ground, but the goal lies beyond the travel allowed by maxDistance.
        Path far = finder.findPathToPos(world, mob, new BlockPos(8, 1, 8), 12.0F);
        assertFalse(reached(far));
        // The start (1, 1, 1) is at Manhattan distance 14 from (8, 1, 8), so the fallback ends
        // closer than that.
        assertTrue(far.getFinalNode().manhattanDistanceTo(far.getTarget()) < 14.0F);

        // A closed stone room round the goal.
        fill(world, Blocks.STONE, 6, 1, 4, 10, 4, 8);
        Path walled = finder.findPathToPos(world, mob, new BlockPos(8, 1, 6), 30.0F);
        assertFalse(reached(walled));
        // The fill is solid from x 6 to 10 and z 4 to 8, so the nearest cells outside, such as (5,
        // 1, 6), are 3 away.
        assertEquals(3.0F, walled.getFinalNode().manhattanDistanceTo(walled.getTarget()));

        // Boxed in on all sides, so no node gets closer than the start.
        fill(world, Blocks.STONE, 0, 1, 2, 2, 3, 2);
        fill(world, Blocks.STONE, 2, 1, 0, 2, 3, 1);
        assertNull(finder.findPathToPos(world, mob, new BlockPos(8, 1, 8), 30.0F));
    }

    @Test
    void followsPath() {
        World world = floor();
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 0.5D, 1.0D, 0.5D);
        PathFinder finder = new PathFinder(new GroundNodeProcessor());
        Path path = finder.findPathToPos(world, mob, new BlockPos(4, 1, 0), 20.0F);

        // On open floor, (0, 1, 0) to (4, 1, 0) is a straight line of five nodes, and asking again
        // gives an equal path.
        assertEquals(5, path.getLength());
        assertTrue(path.isSameAs(finder.findPathToPos(world, mob, new BlockPos(4, 1, 0), 20.0F)));
        assertFalse(path.isSameAs(finder.findPathToPos(world, mob, new BlockPos(3, 1, 0), 20.0F)));
        assertEquals("4, 1, 0", path.getTarget().toString());
        path.advance();
        // getCurrentPos gives the node's corner, (1.0, 1.0, 0.0), while getEntityPos for this mob
        // gives the point half a block in.
        assertEquals("(1.0, 1.0, 0.0)", path.getCurrentPos().toString());
        assertEquals("(1.5, 1.0, 0.5)", path.getEntityPos(mob).toString());
        // Cutting the length to 2 makes node 1 final; the index is already 1, so one more advance
        // finishes, short of the target.
        path.setLength(2);
        assertEquals(path.getNodeAt(1), path.getFinalNode());
        assertFalse(path.isFinished());
        path.advance();
        assertTrue(path.isFinished());
        assertNotEquals(path.getTarget(), path.getFinalNode());
    }
}

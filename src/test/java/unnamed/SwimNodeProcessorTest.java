/*
 * Runs the swim processor through PathFinder in a pool at x 0 to 5, y 1 to 4, z 0 to 4 with a
 * stone pillar at x 2, z 0 to 2. The path is expected to go round the pillar inside the water, and
 * no path is expected once the fish is moved out of the pool.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Example.fill;
import static unnamed.PathFinderTest.reached;

import org.junit.jupiter.api.Test;

class SwimNodeProcessorTest {
    @Test
    void swimsOnlyThroughWater() {
        World world = new World();
        fill(world, Blocks.WATER, 0, 1, 0, 5, 4, 4);
        fill(world, Blocks.STONE, 2, 1, 0, 2, 4, 2);
        MobEntity fish = new MobEntity(world, 0.6F, 0.6F, 0.5D, 1.0D, 0.5D);
        PathFinder finder = new PathFinder(new SwimNodeProcessor());
        Path path = finder.findPathToPos(world, fish, new BlockPos(4, 1, 0), 20.0F);

        assertTrue(reached(path));
        for (int i = 0; i < path.getLength(); ++i) {
            PathPoint node = path.getNodeAt(i);
            // The one-block box stays in the pool and clear of the stone pillar.
            assertTrue(node.x <= 5 && node.y <= 4 && node.z <= 4 && (node.x != 2 || node.z > 2), "dry at " + node);
        }

        // At x 10.5 the fish is outside the pool, in air, and the test expects null.
        fish.posX = 10.5D;
        assertNull(finder.findPathToPos(world, fish, new BlockPos(14, 1, 0), 20.0F));
    }
}

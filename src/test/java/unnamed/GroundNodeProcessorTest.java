/*
 * Tests the ground processor directly and through PathFinder: the types it gives cells and the
 * space above them, how the DAMAGE_FIRE priority sends a path over, around or short of a magma
 * stripe, how the door flags open or shut a doorway, and where the start node lands in water or
 * beside a cactus row.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Example.fill;
import static unnamed.PathFinderTest.floor;
import static unnamed.PathFinderTest.reached;

import org.junit.jupiter.api.Test;

class GroundNodeProcessorTest {
    @Test
    void classifiesCells() {
        World world = new World();
        // Block x of floors goes at (x, 1, 0); itself holds the type expected in that cell, and
        // above holds the one expected at (x, 2, 0).
        Block[] floors = {Blocks.STONE, Blocks.FIRE, Blocks.MAGMA, Blocks.LAVA, Blocks.CACTUS, Blocks.FENCE, Blocks.WATER, Blocks.AIR};
        PathNodeType[] above = {PathNodeType.WALKABLE, PathNodeType.DAMAGE_FIRE, PathNodeType.DAMAGE_FIRE, PathNodeType.DAMAGE_FIRE,
                PathNodeType.DAMAGE_CACTUS, PathNodeType.FENCE, PathNodeType.OPEN, PathNodeType.OPEN};
        PathNodeType[] itself = {PathNodeType.BLOCKED, PathNodeType.DAMAGE_FIRE, PathNodeType.DAMAGE_FIRE, PathNodeType.LAVA,
                PathNodeType.DAMAGE_CACTUS, PathNodeType.FENCE, PathNodeType.WATER, PathNodeType.OPEN};
        for (int x = 0; x < floors.length; ++x) {
            world.setBlock(new BlockPos(x, 1, 0), floors[x]);
        }
        world.setBlockState(new BlockPos(0, 1, 1), new BlockState(Blocks.WOODEN_DOOR, false));
        world.setBlockState(new BlockPos(1, 1, 1), new BlockState(Blocks.IRON_DOOR, false));
        world.setBlockState(new BlockPos(2, 1, 1), new BlockState(Blocks.IRON_DOOR, true));

        GroundNodeProcessor processor = new GroundNodeProcessor();
        for (int x = 0; x < floors.length; ++x) {
            assertEquals(itself[x], processor.getNodeTypeAt(world, x, 1, 0), "block " + x);
            assertEquals(above[x], processor.getNodeTypeAt(world, x, 2, 0), "above " + x);
        }
        assertEquals(PathNodeType.DOOR_WOOD_CLOSED, processor.getNodeTypeAt(world, 0, 1, 1));
        assertEquals(PathNodeType.DOOR_IRON_CLOSED, processor.getNodeTypeAt(world, 1, 1, 1));
        assertEquals(PathNodeType.DOOR_OPEN, processor.getNodeTypeAt(world, 2, 1, 1));
    }

    /**
     * The priority is set only when it differs from the type's default of 16, so the first call
     * runs with that default.
     */
    static Path crossMagma(int stripeEnd, float priority) {
        World world = floor();
        fill(world, Blocks.MAGMA, 5, 0, 0, 5, 0, stripeEnd);
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 1.0D, 1.5D);
        if (priority != PathNodeType.DAMAGE_FIRE.getPriority()) {
            mob.setPathPriority(PathNodeType.DAMAGE_FIRE, priority);
        }
        return new PathFinder(new GroundNodeProcessor()).findPathToPos(world, mob, new BlockPos(9, 1, 1), 40.0F);
    }

    static boolean steppedOnMagma(Path path) {
        for (int i = 0; i < path.getLength(); ++i) {
            PathPoint node = path.getNodeAt(i);
            // With stripeEnd 5, only x 5 at z up to 5 is magma, and the columns from z 6 on are
            // plain stone.
            if (node.x == 5 && node.z <= 5) {
                return true;
            }
        }
        return false;
    }

    @Test
    void priorityMakesPathGoRoundOrKeepsItOut() {
        Path round = crossMagma(5, PathNodeType.DAMAGE_FIRE.getPriority());
        assertTrue(reached(round));
        assertFalse(steppedOnMagma(round));

        Path straight = crossMagma(5, 0.0F);
        assertTrue(reached(straight));
        assertTrue(steppedOnMagma(straight));

        // A stripe to z 9 covers the whole depth of the floor, and a negative priority forbids it,
        // so the goal is out of reach.
        assertFalse(reached(crossMagma(9, -1.0F)));
    }

    static boolean passesDoorway(boolean open, Block door, boolean canOpen, boolean canEnter) {
        World world = floor();
        // A wall three high at z 4 spanning the floor, with a two-high door at x 5, leaves the
        // doorway as the only way to the goal at z 7.
        fill(world, Blocks.STONE, 0, 1, 4, 11, 3, 4);
        for (int y = 1; y <= 2; ++y) {
            world.setBlockState(new BlockPos(5, y, 4), new BlockState(door, open));
        }
        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 1.0D, 1.5D);
        GroundNodeProcessor processor = new GroundNodeProcessor();
        processor.setCanOpenDoors(canOpen);
        processor.setCanEnterDoors(canEnter);
        return reached(new PathFinder(processor).findPathToPos(world, mob, new BlockPos(5, 1, 7), 40.0F));
    }

    @Test
    void doorsFollowOpenAndEnterFlags() {
        // A closed wooden door needs canOpen, a closed iron door stays shut here, and an open door
        // needs canEnter.
        assertTrue(passesDoorway(false, Blocks.WOODEN_DOOR, true, true));
        assertFalse(passesDoorway(false, Blocks.WOODEN_DOOR, false, true));
        assertFalse(passesDoorway(false, Blocks.IRON_DOOR, true, true));
        assertTrue(passesDoorway(true, Blocks.WOODEN_DOOR, false, true));
        assertFalse(passesDoorway(true, Blocks.WOODEN_DOOR, true, false));
    }

    @Test
    void startsAtWaterSurfaceOrAllowedCorner() {
        World world = floor();
        fill(world, Blocks.STONE, 0, 1, 0, 1, 2, 9);
        fill(world, Blocks.WATER, 2, 1, 0, 7, 2, 9);
        MobEntity swimmer = new MobEntity(world, 0.6F, 1.8F, 4.5D, 1.0D, 2.5D);
        GroundNodeProcessor processor = new GroundNodeProcessor();
        processor.setCanSwim(true);
        // The swimmer is in a pool two deep, y 1 to 2, and the start node is expected at the
        // surface, y 3.
        Path ashore = new PathFinder(processor).findPathToPos(world, swimmer, new BlockPos(0, 3, 2), 20.0F);
        assertEquals("4, 3, 2", ashore.getNodeAt(0).toString());
        assertTrue(reached(ashore));

        world = floor();
        fill(world, Blocks.CACTUS, 2, 0, 0, 2, 0, 9);
        MobEntity walker = new MobEntity(world, 0.6F, 1.8F, 2.9D, 1.0D, 1.5D);
        Path path = new PathFinder(new GroundNodeProcessor()).findPathToPos(world, walker, new BlockPos(8, 1, 1), 20.0F);
        // The feet block is x 2, above the cactus row, yet the box spans 2.6 to 3.2, so the start
        // is expected at the overlapped cell x 3.
        assertEquals("3, 1, 1", path.getNodeAt(0).toString());
    }
}

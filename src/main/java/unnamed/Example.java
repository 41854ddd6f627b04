/*
 * A short run of the library: builds a small world, then prints a walking path around a wall, a
 * walking path to another entity and a swim path through a pool.
 */
package unnamed;

public class Example {
    public static void main(String[] args) {
        World world = new World();
        // A stone floor at y 0, with a raised pad under the start and a raised ledge past the wall.
        fill(world, Blocks.STONE, 0, 0, 0, 11, 0, 9);
        fill(world, Blocks.STONE, 0, 1, 0, 2, 1, 2);
        fill(world, Blocks.STONE, 7, 1, 0, 11, 1, 2);
        // A wall two blocks high at x 5 that leaves a way round at z 6 and above.
        fill(world, Blocks.STONE, 5, 1, 0, 5, 2, 5);
        // A pool of water to the side.
        fill(world, Blocks.WATER, 20, 1, 0, 25, 4, 3);

        MobEntity mob = new MobEntity(world, 0.6F, 1.8F, 1.5D, 2.0D, 1.5D);
        PathFinder walker = new PathFinder(new GroundNodeProcessor());
        print("Walk around the wall", walker.findPathToPos(world, mob, new BlockPos(9, 2, 1), 40.0F));

        Entity target = new Entity(world, 0.6F, 1.8F, 9.5D, 1.0D, 8.5D);
        print("Walk to the target", walker.findPath(world, mob, target, 40.0F));

        MobEntity fish = new MobEntity(world, 0.6F, 0.6F, 20.5D, 1.0D, 0.5D);
        PathFinder swimmer = new PathFinder(new SwimNodeProcessor());
        print("Swim across the pool", swimmer.findPathToPos(world, fish, new BlockPos(24, 1, 2), 20.0F));
    }

    static void fill(World world, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; ++x) {
            for (int y = y1; y <= y2; ++y) {
                for (int z = z1; z <= z2; ++z) {
                    world.setBlock(new BlockPos(x, y, z), block);
                }
            }
        }
    }

    private static void print(String title, Path path) {
        StringBuilder line = new StringBuilder(title).append(':');
        if (path == null) {
            line.append(" no path");
        } else {
            for (int i = 0; i < path.getLength(); ++i) {
                line.append(i == 0 ? " (" : " -> (").append(path.getNodeAt(i)).append(')');
            }
        }
        System.out.println(line);
    }
}

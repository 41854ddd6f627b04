/*
 * The block kinds the node processors tell apart.
 */
package unnamed;

/**
 * Kinds are told apart by instance, not by material: WATER and FLOWING_WATER share WATER, and
 * STONE and MAGMA share ROCK.
 */
public final class Blocks {
    public static final Block AIR = new Block(Material.AIR);
    public static final Block STONE = new Block(Material.ROCK);
    public static final Block WATER = new Block(Material.WATER);
    public static final Block FLOWING_WATER = new Block(Material.WATER);
    public static final Block LAVA = new Block(Material.LAVA);
    public static final Block FIRE = new Block(Material.FIRE);
    /**
     * GroundNodeProcessorTest expects a cell above magma to be DAMAGE_FIRE, which the material
     * alone cannot tell apart from stone.
     */
    public static final Block MAGMA = new Block(Material.ROCK);
    public static final Block CACTUS = new Block(Material.PLANT);
    public static final Block FENCE = new Block(Material.WOOD);
    public static final Block WOODEN_DOOR = new Block(Material.WOOD);
    public static final Block IRON_DOOR = new Block(Material.IRON);

    private Blocks() {
    }
}

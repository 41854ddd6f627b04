/*
 * A kind of block. Blocks holds the instances, compared by identity.
 */
package unnamed;

public class Block {
    private final Material material;
    private final BlockState defaultState;

    public Block(Material material) {
        this.material = material;
        this.defaultState = new BlockState(this, false);
    }

    public Material getMaterial() {
        return this.material;
    }

    /**
     * The state with no flags set; for a door, closed.
     */
    public BlockState getDefaultState() {
        return this.defaultState;
    }
}

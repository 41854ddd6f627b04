/*
 * One block as it stands in the world: its kind, and whether it is open (read for doors only).
 */
package unnamed;

public class BlockState {
    private final Block block;
    private final boolean open;

    public BlockState(Block block, boolean open) {
        this.block = block;
        this.open = open;
    }

    public Block getBlock() {
        return this.block;
    }

    public Material getMaterial() {
        return this.block.getMaterial();
    }

    public boolean isOpen() {
        return this.open;
    }
}

/*
 * Something with a position and a size in a world. posY is the feet; the bounding box is centred on
 * posX and posZ, width across and height tall.
 */
package unnamed;

public class Entity {
    public final World world;
    public float width;
    public float height;
    public double posX;
    public double posY;
    public double posZ;

    public Entity(World world, float width, float height, double posX, double posY, double posZ) {
        this.world = world;
        this.width = width;
        this.height = height;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public AxisAlignedBB getBoundingBox() {
        double half = this.width / 2.0D;
        return new AxisAlignedBB(this.posX - half, this.posY, this.posZ - half, this.posX + half, this.posY + this.height, this.posZ + half);
    }

    /**
     * True when any block the bounding box overlaps is water.
     */
    public boolean isInWater() {
        AxisAlignedBB box = getBoundingBox();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = MathHelper.floor(box.minX); x < MathHelper.ceil(box.maxX); ++x) {
            for (int y = MathHelper.floor(box.minY); y < MathHelper.ceil(box.maxY); ++y) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.ceil(box.maxZ); ++z) {
                    if (this.world.getBlockState(pos.setPos(x, y, z)).getMaterial() == Material.WATER) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

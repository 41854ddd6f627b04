/*
 * What a block is made of. Only AIR counts as empty space; WATER is what the swim processor and
 * Entity.isInWater look for.
 */
package unnamed;

public enum Material {
    AIR,
    WATER,
    LAVA,
    FIRE,
    ROCK,
    WOOD,
    IRON,
    PLANT
}

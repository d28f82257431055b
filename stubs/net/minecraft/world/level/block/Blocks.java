// Stand-in.
package net.minecraft.world.level.block;

public class Blocks { public static final Block AIR = new Block("Air", 0), GRASS_BLOCK = new Block("Grass Block", 0x7FB238), STONE = new Block("Stone", 0x707070), WATER = new Block("Water", 0x4040FF), CHEST = new Block("Chest", 0x8F7748); }

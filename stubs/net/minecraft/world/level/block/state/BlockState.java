// Stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;

public record BlockState(Block getBlock) {
    public boolean isAir() { return getBlock == Blocks.AIR; }
    /**
     * Builds a new MapColor per call, unlike the game's shared instances.
     */
    public MapColor getMapColor(Object level, Object pos) { return new MapColor(getBlock.mapColor()); }
}

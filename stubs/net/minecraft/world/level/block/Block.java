// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public record Block(String name, int mapColor) {
    /**
     * A literal name here, not a translatable one.
     */
    public Component getName() { return Component.literal(name); }
    public BlockState defaultBlockState() { return new BlockState(this); }
}

// Stand-in.
package net.minecraft.core;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * Three ints here; the game's codec writes one packed long.
     */
    public static final StreamCodec<io.netty.buffer.ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of((buf, pos) -> buf.writeInt(pos.getX).writeInt(pos.getY).writeInt(pos.getZ), buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
}

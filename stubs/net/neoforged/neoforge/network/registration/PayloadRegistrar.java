// Stand-in.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, IPayloadContext>> HANDLERS = new HashMap<>();
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Calls the handler at once after a codec round trip, with no network thread, unlike
        // NeoForge.
        HANDLERS.put(type, (payload, context) -> {
            ByteBuf buf = Unpooled.buffer();
            codec.encode(buf, (T) payload);
            handler.accept(codec.decode(buf), context);
        });
        return this;
    }
    /**
     * Same map and code as playToServer, so direction is never checked, unlike NeoForge.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) { return playToServer(type, codec, handler); }
}

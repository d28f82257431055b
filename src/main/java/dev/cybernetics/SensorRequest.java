/*
 * Carries a block position from client to server and a list of text lines back. register installs
 * both codecs and handlers under protocol version "1". The server side answers only a player
 * wearing a sensor of tier 2 or more on the head, and the client side stores each reply in
 * Client's static fields.
 */
package dev.cybernetics;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the server for the details of a block; its Reply fills Client.
 */
public record SensorRequest(BlockPos pos) implements CustomPacketPayload {
    static final Type<SensorRequest> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(Cybernetics.MODID, "sensor"));

    @Override
    public Type<SensorRequest> type() { return TYPE; }

    public record Reply(BlockPos pos, List<String> lines) implements CustomPacketPayload {
        static final Type<Reply> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(Cybernetics.MODID, "sensor_reply"));

        @Override
        public Type<Reply> type() { return TYPE; }
    }

    // The last reply; before any, no lines.
    public static final class Client {
        /**
         * Written only by the reply handler, so a request that gets no reply leaves both fields as
         * they were.
         */
        public static BlockPos pos = BlockPos.ZERO;
        public static List<String> lines = List.of();
    }

    static void register(RegisterPayloadHandlersEvent event) {
        // The position, then the lines to the end.
        StreamCodec<ByteBuf, Reply> reply = StreamCodec.of((buf, r) -> {
            BlockPos.STREAM_CODEC.encode(buf, r.pos);
            // Lines are joined with newlines and split back with lines(). For example, the two
            // chest lines travel as "3 × Iron Ingot\n1 × Bread", and an empty list travels as no
            // bytes and comes back empty.
            buf.writeCharSequence(String.join("\n", r.lines), StandardCharsets.UTF_8);
        }, buf -> new Reply(BlockPos.STREAM_CODEC.decode(buf), buf.toString(StandardCharsets.UTF_8).lines().toList()));
        event.registrar("1").playToServer(TYPE, StreamCodec.of((buf, r) -> BlockPos.STREAM_CODEC.encode(buf, r.pos), buf -> new SensorRequest(BlockPos.STREAM_CODEC.decode(buf))), SensorRequest::handle).playToClient(Reply.TYPE, reply, (r, context) -> {
            Client.pos = r.pos;
            Client.lines = r.lines;
        });
    }

    // For a sensor of tier 2 or more, as CyHud asks: a line per stack of a container.
    private static void handle(SensorRequest request, IPayloadContext context) {
        // Below tier 2 nothing is sent back at all, so the client keeps its previous reply.
        if (Cybernetics.worn(context.player(), EquipmentSlot.HEAD, "sensor") < 2) return;
        List<String> lines = List.of();
        // A block without a container still gets a reply, with no lines, so Client.pos moves to
        // plain blocks as well.
        if (context.player().level().getBlockEntity(request.pos) instanceof Container container) {
            // Empty slots are skipped: the example chest holding 3 iron ingots, an empty slot and
            // 1 bread gives "3 × Iron Ingot" and "1 × Bread".
            lines = IntStream.range(0, container.getContainerSize()).mapToObj(container::getItem).filter(stack -> !stack.isEmpty()).map(stack -> stack.getCount() + " × " + stack.getHoverName().getString()).toList();
        }
        context.reply(new Reply(request.pos, lines));
    }
}

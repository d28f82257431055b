// Stand-in.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    void reply(net.minecraft.network.protocol.common.custom.CustomPacketPayload payload);
    /**
     * Always the client's player here; NeoForge gives the server-side sender for server-handled
     * payloads.
     */
    default net.minecraft.world.entity.player.Player player() { return net.minecraft.client.Minecraft.getInstance().player; }
}

/*
 * Wires the client side onto both buses: key mappings for M and N on the mod bus, and on the game
 * bus a per-tick update, a HUD draw on each GUI render and an Atlas disconnect on logout. The tick
 * handler first lets Atlas tick and then drains the key clicks into Atlas state: M flips the map's
 * visibility and N appends a waypoint.
 */
package dev.cybernetics.client;

import dev.cybernetics.Cybernetics;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry: maps each tick, draws the HUD each frame and reads the keys.
 */
@Mod(value = Cybernetics.MODID, dist = Dist.CLIENT)
public final class CyClient {
    private static final KeyMapping MAP = new KeyMapping("key.cybernetics.map", GLFW.GLFW_KEY_M, "key.categories.cybernetics");
    private static final KeyMapping WAYPOINT = new KeyMapping("key.cybernetics.waypoint", GLFW.GLFW_KEY_N, "key.categories.cybernetics");

    public CyClient(IEventBus modBus) {
        modBus.addListener((RegisterKeyMappingsEvent event) -> {
            event.register(MAP);
            event.register(WAYPOINT);
        });
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> tick());
        NeoForge.EVENT_BUS.addListener((RenderGuiEvent.Post event) -> CyHud.render(event.getGuiGraphics()));
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> Atlas.disconnect());
    }

    private static void tick() {
        // Runs before the world check, so it runs even while no level or player is set.
        Atlas.tick();
        Minecraft m = Minecraft.getInstance();
        // Returning here leaves clicks queued until a world is set; once in a world, each M click
        // flips visibility, so two M clicks in one tick cancel out.
        if (m.level == null || m.player == null) return;
        while (MAP.consumeClick()) Atlas.visible = !Atlas.visible;
        // A waypoint at the player's block; none past 128, the number Atlas.load keeps.
        while (WAYPOINT.consumeClick()) if (Atlas.MARKS.size() < 128) {
            BlockPos pos = m.player.blockPosition();
            // Numbered from the current count, so with none set the first is "Waypoint 1"; clicks
            // past the cap are still consumed and dropped.
            Atlas.MARKS.add(new Atlas.Mark("Waypoint " + (Atlas.MARKS.size() + 1), Atlas.dimension(), pos.getX(), pos.getY(), pos.getZ()));
        }
    }
}

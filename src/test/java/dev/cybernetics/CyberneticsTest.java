/*
 * Runs the mod end to end through Example: start runs once for the class, and each test joins in
 * its own temporary directory and leaves afterwards, so no saved files carry over between tests.
 * Each test wears an implant and ticks, then checks the frame's pixels and texts, the sounds and
 * the player's message, or the saved map state.
 */
package dev.cybernetics;

import static dev.cybernetics.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.cybernetics.client.Atlas;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// The minimap draws block x, z at 264 + x, 62 + z.
class CyberneticsTest {
    static final String SURFACE = "minecraft:overworld|surface";
    @TempDir
    Path dir;

    @BeforeAll
    static void startMod() { start(); }

    @BeforeEach
    void joinWorld() { join(dir); }

    @AfterEach
    void leaveWorld() { leave(); }

    @Test
    void mapIsScannedDrawnSavedAndLoadedPerWorld() {
        wear("map_3");
        tick(200);
        press('N');
        tick(1);
        // Copied before leaving, so the check after rejoining compares what was loaded with what
        // was scanned.
        Map<Long, Integer> surface = new HashMap<>(Atlas.MAPS.get(SURFACE));
        var map = frame();
        // By the header mapping, 276, 74 is block 12, 12, which is water in the example floor,
        // drawn in its colour 0x4040FF at full alpha.
        assertEquals(List.of(0xFF4040FF, 0xFFFFFF55), List.of(map.getRGB(276, 74), map.getRGB(264, 62)));
        // The coordinates are the player's block: 0.5, 65, 0.5 floors to 0, 65, 0.
        assertEquals(List.of("▲", "N", "0, 65, 0"), texts());
        press('M');
        tick(1);
        assertEquals(List.of(), texts());
        press('M');
        // Switching the map off drops the tier to 0 even with map_3 worn; the switch is turned
        // back on so later tests see the default.
        CyConfig.MAP.set(false);
        assertEquals(0, Atlas.tier());
        CyConfig.MAP.set(true);
        leave();
        assertTrue(Files.exists(dir.resolve("cybernetics-maps")));
        join(dir);
        tick(1);
        assertEquals(surface, Atlas.MAPS.get(SURFACE));
        assertEquals("Waypoint 1", Atlas.MARKS.get(0).name());
        MC.level.setBlockAndUpdate(new BlockPos(0, -10, 0), Blocks.STONE.defaultBlockState());
        PLAYER.y = -9;
        tick(200);
        assertEquals(0xFF707070, Atlas.MAPS.get("minecraft:overworld|cave:-2").get(Atlas.pos(0, 0)));
        // A different save folder is a different world, so its maps and marks start empty.
        MC.server = new IntegratedServer(dir.resolve("other"));
        tick(1);
        assertTrue(Atlas.MARKS.isEmpty() && Atlas.MAPS.get(SURFACE) == null);
    }

    @Test
    void sensorNamesTheBlockAndListsItsStacksForTier2Only() {
        wear("sensor_2");
        tick(10);
        assertEquals(List.of("Chest", "3 × Iron Ingot", "1 × Bread"), texts());
        SensorRequest.Client.pos = BlockPos.ZERO;
        wear("sensor_1");
        // Sent directly to check the server side: with tier 1 there is no reply, so pos stays at
        // ZERO.
        PacketDistributor.sendToServer(new SensorRequest(CHEST));
        assertEquals(BlockPos.ZERO, SensorRequest.Client.pos);
    }

    @Test
    void mobDetectionWarnsEvery60TicksTintsPointsAndDots() {
        int sounds = MC.sounds.size();
        wear("mob_detection_3");
        tick(100);
        assertEquals("Creeper behind you!", PLAYER.message.getString());
        assertEquals(sounds + 2, MC.sounds.size());
        var hud = frame();
        // The creeper behind the player tints the bottom edge of the screen but not the top edge.
        assertTrue(hud.getRGB(160, 239) != 0 && hud.getRGB(160, 0) == 0);
        assertTrue(hud.texts.stream().anyMatch(t -> t.text().equals("▲") && t.y() > 120));
        wear("map_4");
        // Block 0, -5 maps to 264, 57, and the creeper at z -4.5 floors to block -5.
        assertEquals(0xFFFF5555, frame().getRGB(264, 57));
    }
}

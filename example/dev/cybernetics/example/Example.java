/*
 * Acts as the game for the mod: it constructs the mod and its client entry on a new mod bus, fills
 * the shared Minecraft instance with a small world, and drives ticks and HUD frames through the
 * game event bus. start must run once before anything else, and join must run before tick, frame
 * or wear. main plays one session and prints what the HUD shows.
 */
package dev.cybernetics.example;

import dev.cybernetics.Cybernetics;
import dev.cybernetics.client.*;

import java.nio.file.*;
import java.util.List;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The host's part: starts the mod, joins a world, runs ticks and frames.
 */
public final class Example {
    public static final Minecraft MC = Minecraft.getInstance();
    public static final LocalPlayer PLAYER = new LocalPlayer();
    public static final BlockPos CHEST = new BlockPos(0, 65, 3);
    /**
     * Set by start from the key mapping event, so press fails before start has run.
     */
    private static List<KeyMapping> keys;

    public static void start() {
        IEventBus modBus = BusBuilder.builder().build();
        // Both constructors only add listeners, so they must come before the two posts below, or
        // no payload handler and no key mapping would be registered.
        new Cybernetics(modBus, new net.neoforged.fml.ModContainer());
        new CyClient(modBus);
        modBus.post(new net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent());
        // Keeps the registered mappings so press can raise their click counts directly.
        keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
    }

    // Grass, stone and water; the player looks at a chest, a creeper stands behind.
    public static void join(Path dir) {
        MC.level = new Level();
        // An 80 by 80 floor at y 64 over x and z from -40 to 39: water where both exceed 10, stone
        // where both are below -10, grass elsewhere, so block 12, 12 is water and block 0, 0 is
        // grass.
        for (int x = -40; x < 40; x++) for (int z = -40; z < 40; z++) MC.level.setBlockAndUpdate(new BlockPos(x, 64, z), (x > 10 && z > 10 ? Blocks.WATER : x < -10 && z < -10 ? Blocks.STONE : Blocks.GRASS_BLOCK).defaultBlockState());
        MC.level.setBlockAndUpdate(CHEST, Blocks.CHEST.defaultBlockState());
        MC.level.blockEntities.put(CHEST, new net.minecraft.world.level.block.entity.ChestBlockEntity(new ItemStack(Items.IRON_INGOT, 3), ItemStack.EMPTY, new ItemStack(Items.BREAD, 1)));
        Creeper creeper = new Creeper();
        // The player at 0.5, 65, 0.5 keeps yaw 0 and so faces +z toward the chest at z 3, while
        // the creeper at 0, 65, -4.5 stands 5 blocks behind.
        creeper.z = -4.5;
        PLAYER.x = PLAYER.z = .5;
        creeper.y = PLAYER.y = 65;
        MC.level.entities.addAll(List.of(PLAYER, creeper));
        MC.gameDirectory = dir.toFile();
        MC.server = new net.minecraft.client.server.IntegratedServer(dir.resolve("saves/world"));
        // The crosshair rests on the chest, so that is the block the sensor looks at.
        MC.hitResult = new net.minecraft.world.phys.BlockHitResult(CHEST);
        MC.player = PLAYER;
    }

    public static void leave() {
        // Posted while level and player are still set, so logout listeners can still read them.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MC.level = null;
        MC.player = null;
    }

    public static void wear(String implant) {
        Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(Cybernetics.MODID, implant));
        PLAYER.setItemSlot(((Equipable) item).getEquipmentSlot(), new ItemStack(item, 1));
    }

    /**
     * GLFW letter codes equal the uppercase character, so 'M' reaches the map key; the click is
     * only used at the next tick.
     */
    public static void press(int key) { keys.stream().filter(k -> k.key == key).forEach(k -> k.clickCount++); }

    /**
     * Each call paints a fresh blank 320 by 240 canvas, so texts holds only that frame's strings.
     */
    public static GuiGraphics frame() { return NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(320, 240))).getGuiGraphics(); }

    public static List<String> texts() { return frame().texts.stream().map(GuiGraphics.Text::text).toList(); }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The tick count rises before the tick event is posted, and a frame is drawn after
            // every tick.
            PLAYER.tickCount++;
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            frame();
        }
    }

    public static void main(String[] args) throws Exception {
        Path dir = Files.createDirectories(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
        start();
        join(dir);
        wear("sensor_2");
        tick(20);
        System.out.println("sensor_2: " + texts());
        wear("map_4");
        tick(200);
        press('N');
        tick(1);
        javax.imageio.ImageIO.write(frame(), "png", dir.resolve("hud.png").toFile());
        System.out.println("map_4: " + texts());
        press('M');
        tick(1);
        System.out.println("key M: " + texts());
        // Not ticked here; the first tick below consumes this click and shows the map again.
        press('M');
        wear("mob_detection_3");
        tick(100);
        System.out.println("mob_detection_3: " + PLAYER.message.getString() + ", " + MC.sounds);
        leave();
        // Throws NoSuchFileException if no cybernetics-maps folder exists by now.
        Files.list(dir.resolve("cybernetics-maps")).forEach(f -> System.out.println("archive: " + f + ", " + f.toFile().length() + " bytes"));
        // The same directory gives the same world path, so the printout shows the maps and marks
        // as they stand after rejoining that world.
        join(dir);
        tick(1);
        Atlas.MAPS.forEach((layer, pixels) -> System.out.println("joined again: " + layer + ", " + pixels.size() + " pixels, " + Atlas.MARKS));
    }
}

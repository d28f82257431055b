/*
 * Builds, stores and draws a client-side colour map of the terrain around the player. tick()
 * sweeps a fixed set of offsets nearest-first, 48 columns per call, and stores each block's map
 * colour in a grid chosen by key (dimension plus surface or an 8-block cave band). The grids in
 * MAPS and the waypoints in MARKS belong to one world-and-player identity. When that identity
 * changes, the old data is saved and the archive for the new one is loaded. save() writes
 * everything to a compressed NBT file, and draw() renders one grid with player and waypoint
 * markers.
 */
package dev.cybernetics.client;

import dev.cybernetics.ClientFeatures;
import dev.cybernetics.Cybernetics;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.LoggerFactory;

public final class Atlas {
    /**
     * Holds 9,409 column offsets in a 97x97 square, built once; tick() walks them with the
     * rotating cursor.
     */
    private static final List<BlockPos> OFFSETS = offsets();
    /**
     * Read by the HUD before it draws the minimap; nothing in this class changes it.
     */
    public static boolean visible = true;
    /**
     * The world-and-player id whose data is loaded; empty means nothing is loaded, and then
     * disconnect() does nothing.
     */
    private static String identity = "";
    /**
     * cursor indexes OFFSETS across calls so each tick resumes the sweep where the last one
     * stopped; ticks counts calls for the periodic save.
     */
    private static int cursor, ticks;
    /**
     * Archive path for the current identity; it is null before the first identity is set and after
     * disconnect(), which makes save() and load() return early.
     */
    private static Path file;

    // Scan offsets around the player, nearest first.
    private static List<BlockPos> offsets() {
        List<BlockPos> list = new ArrayList<>();
        for (int x = -48; x <= 48; x++) for (int z = -48; z <= 48; z++) list.add(new BlockPos(x, 0, z));
        // Sorting by squared horizontal distance makes each sweep refresh the columns closest to
        // the player first; at 48 per call, a full sweep of all 9,409 takes 197 calls.
        list.sort(Comparator.comparingInt(p -> p.getX() * p.getX() + p.getZ() * p.getZ()));
        return list;
    }

    /**
     * A waypoint; dimension holds the dimension id so draw() can match it against the part of a
     * map key before "|".
     */
    public record Mark(String name, String dimension, int x, int y, int z) {}
    /**
     * Loaded from the archive, up to 128 entries, and cleared whenever the identity changes.
     */
    public static final List<Mark> MARKS = new ArrayList<>();
    /**
     * Map key to (packed column to ARGB colour); both levels keep insertion order, which the size
     * caps in tick() use to evict the earliest-added entries first.
     */
    public static final LinkedHashMap<String, LinkedHashMap<Long, Integer>> MAPS = new LinkedHashMap<>();

    /**
     * Returns 0 when the map feature is disabled, otherwise what Cybernetics.worn reports for a
     * "map" item in the head slot; callers treat 0 as no map.
     */
    public static int tier() { return ClientFeatures.map() ? Cybernetics.worn(Minecraft.getInstance().player, EquipmentSlot.HEAD, "map") : 0; }
    public static String dimension() { return Minecraft.getInstance().level.dimension().location().toString(); }
    public static String layer() {
        Minecraft m = Minecraft.getInstance();
        // At tier 3 or above with no sky overhead, the layer is the player's 8-block height band;
        // floorDiv keeps negative heights in the right band, so y = -13 gives "cave:-2", not
        // "cave:-1".
        return tier() >= 3 && !m.level.canSeeSky(m.player.blockPosition()) ? "cave:" + Math.floorDiv(m.player.getBlockY(), 8) : "surface";
    }
    public static String key() { return dimension() + "|" + layer(); }
    // Packs x into the high and z into the low 32 bits.
    public static long pos(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    /**
     * Does nothing without a level and player; otherwise it checks the identity first, then
     * samples only if a map is worn.
     */
    public static void tick() {
        Minecraft m = Minecraft.getInstance();
        if (m.level == null || m.player == null) return;
        // Singleplayer worlds are identified by their save folder, multiplayer ones by server
        // address, anything else by the fixed word "unknown".
        String world = m.getSingleplayerServer() != null ? m.getSingleplayerServer().getWorldPath(LevelResource.ROOT).toAbsolutePath().toString() : m.getCurrentServer() != null ? m.getCurrentServer().ip : "unknown";
        String id = world + "|" + m.player.getUUID();
        if (!identity.equals(id)) {
            // The old identity's data must be written before the clear below because save() reads
            // MAPS, MARKS and file; on the first call file is null, so nothing is written.
            save();
            MAPS.clear();
            MARKS.clear();
            identity = id;
            // The file name is a name-based UUID of the id string, so the same world and player
            // always resolve to the same archive.
            file = m.gameDirectory.toPath().resolve("cybernetics-maps").resolve(UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)) + ".nbt");
            load();
        }
        if (tier() == 0) return;
        // The grid is created on demand. After sampling it is trimmed to 65,536 pixels, and MAPS
        // to 32 keys, by removing the first-inserted entries. Re-putting a column does not move
        // it, so the pixels first seen longest ago go first.
        LinkedHashMap<Long, Integer> map = MAPS.computeIfAbsent(key(), k -> new LinkedHashMap<>());
        for (int n = 0; n < 48; n++) {
            BlockPos offset = OFFSETS.get(cursor++ % OFFSETS.size());
            int x = m.player.getBlockX() + offset.getX(), z = m.player.getBlockZ() + offset.getZ();
            // Columns in chunks the client has not loaded are skipped, but the cursor still
            // advances, so they are retried on the next sweep.
            if (!m.level.hasChunk(x >> 4, z >> 4)) continue;
            // WORLD_SURFACE gives the height one above the topmost non-air block, hence the -1.
            int y = m.level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
            if (layer().startsWith("cave")) {
                // Below ground: skip the ceiling, then the air beneath it, to find the floor.
                y = Math.min(m.player.getBlockY() + 3, y);
                // The search stops 20 blocks below the player or at the world bottom, whichever is
                // higher; a player at y=30 under a surface of 70 starts at y=33 and goes no lower
                // than y=10.
                int bottom = Math.max(m.level.getMinBuildHeight(), m.player.getBlockY() - 20);
                while (y > bottom && !m.level.getBlockState(new BlockPos(x, y, z)).isAir()) y--;
                while (y > bottom && m.level.getBlockState(new BlockPos(x, y, z)).isAir()) y--;
            }
            BlockPos p = new BlockPos(x, y, z);
            int rgb = m.level.getBlockState(p).getMapColor(m.level, p).col;
            // A map colour of 0 counts as no data and keeps any earlier pixel; other colours are
            // stored fully opaque.
            if (rgb != 0) map.put(pos(x, z), 0xFF000000 | rgb);
        }
        while (map.size() > 65536) map.remove(map.keySet().iterator().next());
        while (MAPS.size() > 32) MAPS.remove(MAPS.keySet().iterator().next());
        // At most 600 calls of sampling are ever unsaved.
        if (++ticks % 600 == 0) save();
    }

    /**
     * After this, the next tick() with a level present computes a fresh identity and loads that
     * archive again.
     */
    public static void disconnect() {
        if (identity.isEmpty()) return;
        save();
        identity = "";
        MAPS.clear();
        MARKS.clear();
        file = null;
    }

    /**
     * Errors are logged, not thrown, so a failing disk does not interrupt the caller.
     */
    public static void save() {
        if (file == null) return;
        try {
            CompoundTag root = new CompoundTag();
            ListTag maps = new ListTag();
            // Each key becomes a compound with two parallel arrays in the grid's insertion order,
            // which load() restores, so eviction order survives a reload.
            for (Map.Entry<String, LinkedHashMap<Long, Integer>> entry : MAPS.entrySet()) {
                CompoundTag tag = new CompoundTag();
                tag.putString("key", entry.getKey());
                long[] positions = new long[entry.getValue().size()];
                int[] colors = new int[positions.length];
                int i = 0;
                for (Map.Entry<Long, Integer> pixel : entry.getValue().entrySet()) {
                    positions[i] = pixel.getKey();
                    colors[i++] = pixel.getValue();
                }
                tag.putLongArray("positions", positions);
                tag.putIntArray("colors", colors);
                maps.add(tag);
            }
            root.put("maps", maps);
            ListTag marks = new ListTag();
            for (Mark mark : MARKS) {
                CompoundTag tag = new CompoundTag();
                tag.putString("name", mark.name);
                tag.putString("dimension", mark.dimension);
                tag.putInt("x", mark.x);
                tag.putInt("y", mark.y);
                tag.putInt("z", mark.z);
                marks.add(tag);
            }
            root.put("waypoints", marks);
            Files.createDirectories(file.getParent());
            // Writing to a sibling .tmp file and moving it over the archive means a failed write
            // leaves the previous archive intact.
            Path temp = file.resolveSibling(file.getFileName() + ".tmp");
            NbtIo.writeCompressed(root, temp);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            LoggerFactory.getLogger("Cybernetics").warn("Could not save map archive", e);
        }
    }

    /**
     * Adds to MAPS and MARKS without clearing them; tick() clears both before calling this.
     */
    private static void load() {
        if (file == null || !Files.isRegularFile(file)) return;
        try {
            // Reads are capped at 96 MiB; entries other than compound tags are skipped.
            CompoundTag root = NbtIo.readCompressed(file, NbtAccounter.create(96 * 1024 * 1024));
            for (Tag tag : root.getList("maps", Tag.TAG_COMPOUND)) {
                CompoundTag nbt = (CompoundTag) tag;
                LinkedHashMap<Long, Integer> map = new LinkedHashMap<>();
                long[] positions = nbt.getLongArray("positions");
                int[] colors = nbt.getIntArray("colors");
                // Pairs beyond the shorter array or beyond 65,536 are dropped, matching the cap
                // that tick() keeps.
                for (int i = 0; i < Math.min(65536, Math.min(positions.length, colors.length)); i++) map.put(positions[i], colors[i]);
                // Once 32 maps are held, later ones in the file are ignored; while there is room,
                // a repeated key replaces the earlier one.
                if (MAPS.size() < 32) MAPS.put(nbt.getString("key"), map);
            }
            for (Tag tag : root.getList("waypoints", Tag.TAG_COMPOUND)) {
                if (MARKS.size() >= 128) break;
                CompoundTag nbt = (CompoundTag) tag;
                MARKS.add(new Mark(nbt.getString("name"), nbt.getString("dimension"), nbt.getInt("x"), nbt.getInt("y"), nbt.getInt("z")));
            }
        } catch (Exception e) {
            LoggerFactory.getLogger("Cybernetics").warn("Could not load map archive", e);
        }
    }

    /**
     * Draws a width x height panel for one key with a two-pixel dark border; each block fills
     * scale x scale pixels, and (centerX, centerZ) sits at the panel's middle.
     */
    public static void draw(GuiGraphics g, String key, int left, int top, int width, int height, int centerX, int centerZ, int scale) {
        g.fill(left - 2, top - 2, left + width + 2, top + height + 2, 0xDD241D2C);
        LinkedHashMap<Long, Integer> map = MAPS.get(key);
        if (map != null) for (int sx = 0; sx < width; sx += scale) for (int sz = 0; sz < height; sz += scale) {
            // The pixel offset from the middle is divided by scale with truncation: width 96,
            // scale 2 and sx 0 give bx = centerX - 24.
            int bx = centerX + (sx - width / 2) / scale, bz = centerZ + (sz - height / 2) / scale;
            Integer color = map.get(pos(bx, bz));
            if (color != null) g.fill(left + sx, top + sz, Math.min(left + width, left + sx + scale), Math.min(top + height, top + sz + scale), color);
        }
        Minecraft m = Minecraft.getInstance();
        // The player arrow appears on every layer of the current dimension because only the prefix
        // before "|" is compared.
        if (key.startsWith(dimension() + "|")) {
            int px = left + width / 2 + (m.player.getBlockX() - centerX) * scale, pz = top + height / 2 + (m.player.getBlockZ() - centerZ) * scale;
            if (px >= left && px < left + width && pz >= top && pz < top + height) g.drawString(m.font, "▲", px - 3, pz - 4, 0xFFFFFFFF, true);
        }
        // Waypoints also match on dimension alone and show as 3x3 yellow dots when they fall
        // inside the panel.
        for (Mark mark : MARKS) if (key.startsWith(mark.dimension + "|")) {
            int x = left + width / 2 + (mark.x - centerX) * scale, z = top + height / 2 + (mark.z - centerZ) * scale;
            if (x >= left && x < left + width && z >= top && z < top + height) g.fill(x - 1, z - 1, x + 2, z + 2, 0xFFFFFF55);
        }
    }
}

// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public final Map<BlockPos, Object> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<List<Integer>> chunks = new HashSet<>();
    /**
     * Always the overworld.
     */
    public ResourceKey<Level> dimension() { return new ResourceKey<>(new ResourceLocation("minecraft", "overworld")); }
    public int getMinBuildHeight() { return -64; }
    /**
     * Only chunks that had a block set count as loaded.
     */
    public boolean hasChunk(int x, int z) { return chunks.contains(List.of(x, z)); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState()); }
    public Object getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        chunks.add(List.of(pos.getX() >> 4, pos.getZ() >> 4));
    }
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Scans down from 320 past air; the game reads a stored heightmap.
        int y = 320;
        while (y > -64 && getBlockState(new BlockPos(x, y - 1, z)).isAir()) y--;
        return y;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box, java.util.function.Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.intersects(e.getBoundingBox()) && filter.test(e)).toList();
    }
}

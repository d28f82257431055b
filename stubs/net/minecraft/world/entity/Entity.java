// Stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;

public class Entity {
    public String name = "";
    public double x, y, z;
    public float yRot;
    public int tickCount;
    /**
     * Equal names give equal UUIDs; the game gives each entity its own.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Component getName() { return Component.literal(name); }
    /**
     * The client's level, not a level kept per entity as in the game.
     */
    public net.minecraft.world.level.Level level() { return net.minecraft.client.Minecraft.getInstance().level; }
    public double getX() { return x; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public BlockPos blockPosition() { return new BlockPos(getBlockX(), getBlockY(), getBlockZ()); }
    public AABB getBoundingBox() { return new AABB(x - .3, y, z - .3, x + .3, y + 1.8, z + .3); }
    public double distanceToSqr(Entity e) { return (x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) + (z - e.z) * (z - e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
}

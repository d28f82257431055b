/*
 * Draws the cybernetics overlay each frame from the tiers worn in the head slot. A sensor readout
 * names the targeted block or entity and, at higher tiers, adds health or block lines sent back by
 * the server. The minimap is drawn by Atlas.draw in the top-right corner. A shared list of nearby
 * living entities, refreshed every fifth tick, feeds threat dots, a creeper warning, edge glows,
 * screen arrows and minimap dots, each gated by the detection or map tier.
 */
package dev.cybernetics.client;

import com.mojang.math.Axis;

import dev.cybernetics.ClientFeatures;
import dev.cybernetics.CyConfig;
import dev.cybernetics.Cybernetics;
import dev.cybernetics.SensorRequest;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.network.PacketDistributor;

public final class CyHud {
    /**
     * Up to 64 living entities, nearest first, kept between frames so the search does not run
     * every frame.
     */
    private static List<LivingEntity> nearby = List.of();
    /**
     * lastTick stops a refresh from repeating across several frames of one tick; lastWarning
     * starts far in the past so the first creeper warning is not held back.
     */
    private static int lastTick = -1, lastWarning = -1000;

    public static void render(GuiGraphics g) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null || mc.options.hideGui) return;
        int w = g.guiWidth(), h = g.guiHeight();
        int sensor = Cybernetics.worn(p, EquipmentSlot.HEAD, "sensor");
        // Shown only while the sensor feature is enabled and the crosshair hits a block or entity.
        if (ClientFeatures.sensor() && sensor > 0 && mc.hitResult != null && mc.hitResult.getType() != HitResult.Type.MISS) {
            String text = "";
            if (mc.hitResult instanceof BlockHitResult bhr) text = mc.level.getBlockState(bhr.getBlockPos()).getBlock().getName().getString();
            else if (mc.hitResult instanceof EntityHitResult ehr) {
                text = ehr.getEntity().getName().getString();
                // Health is rounded to whole points, so 13.6 of 20 shows as "14 / 20 HP".
                if (sensor >= 2 && ehr.getEntity() instanceof LivingEntity le) text += " · " + Math.round(le.getHealth()) + " / " + Math.round(le.getMaxHealth()) + " HP";
            }
            if (!text.isEmpty()) {
                // Centres the text horizontally, with the backing box padded 4 pixels on each
                // side.
                int x = (w - mc.font.width(text)) / 2;
                g.fill(x - 4, 8, x + mc.font.width(text) + 4, 22, 0xB0201928);
                g.drawString(mc.font, text, x, 11, 0xFFFFFFFF);
            }
            if (sensor >= 2 && mc.hitResult instanceof BlockHitResult bhr) {
                // Ask the server for block details twice a second; the reply fills SensorRequest.Client.
                if (p.tickCount % 10 == 0) PacketDistributor.sendToServer(new SensorRequest(bhr.getBlockPos()));
                // Lines are shown only when the stored position equals the block now targeted, so
                // details for a previous block stay hidden.
                if (SensorRequest.Client.pos.equals(bhr.getBlockPos())) {
                    int y = 25;
                    for (String line : SensorRequest.Client.lines) {
                        g.drawCenteredString(mc.font, line, w / 2, y, 0xFFE1D4EB);
                        y += 11;
                    }
                }
            }
        }
        int detection = Cybernetics.worn(p, EquipmentSlot.HEAD, "mob_detection");
        int mapTier = Atlas.tier();
        if (mapTier > 0 && Atlas.visible) {
            // A 96x96 panel at scale 1 centred on the player, so its middle is at (w - 56, 62);
            // the mob dots further down use the same origin.
            Atlas.draw(g, Atlas.key(), w - 104, 14, 96, 96, p.getBlockX(), p.getBlockZ(), 1);
            g.drawString(mc.font, "N", w - 58, 3, 0xFFFFFFFF, true);
            g.drawString(mc.font, p.getBlockX() + ", " + p.getBlockY() + ", " + p.getBlockZ(), w - 104, 113, 0xFFFFFFFF, true);
        }
        if (detection > 0 || mapTier >= 4) {
            // render runs every frame, so lastTick lets the search happen only once on each fifth
            // tick.
            if (p.tickCount != lastTick && p.tickCount % 5 == 0) {
                lastTick = p.tickCount;
                // The search area is a cube of half-width DETECTION, not a sphere, and it excludes
                // the player and dead entities.
                nearby = mc.level.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(CyConfig.DETECTION.get()), e -> e != p && e.isAlive()).stream().sorted(Comparator.comparingDouble(p::distanceToSqr)).limit(64).toList();
            }
            for (LivingEntity mob : nearby) {
                boolean threat = mob instanceof Enemy;
                double dx = mob.getX() - p.getX(), dz = mob.getZ() - p.getZ();
                // Bearing relative to the player's view; 0 is straight ahead.
                double angle = Math.atan2(dz, dx) - Math.toRadians(p.getYRot() + 90);
                double distance = p.distanceTo(mob);
                // Red for anything implementing Enemy, purple for other players, green for the
                // rest.
                int color = threat ? 0xFFFF5555 : mob instanceof Player ? 0xFFC76DFF : 0xFF73DF7E;
                if (detection > 0 && threat) {
                    // Threat dots sit on a row 47 pixels above the bottom, shifted sideways by the
                    // sine of the bearing, at most 80 pixels or a third of the width.
                    int ex = (int) (w / 2 + Math.sin(angle) * Math.min(80, w / 3)), ey = h - 47;
                    g.fill(ex - 1, ey, ex + 2, ey + 3, color);
                    // Warns about a creeper closer than 9 blocks and behind the player, at most
                    // once every 60 ticks.
                    if (mob instanceof Creeper && distance < 9 && Math.cos(angle) < 0 && p.tickCount - lastWarning > 60) {
                        lastWarning = p.tickCount;
                        p.displayClientMessage(Component.literal("Creeper behind you!"), true);
                        mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_PLING, 1));
                    }
                    if (detection >= 2) {
                        // Glow strength falls linearly with distance; with a radius of 32, a mob
                        // at 16 blocks gives 0.5 * 115 = 57, and at or beyond the radius the glow
                        // is 0.
                        int alpha = (int) (Math.max(0, 1 - distance / CyConfig.DETECTION.get()) * 115);
                        int red = (alpha & 255) << 24 | 0x00FF2222;
                        boolean side = Math.sin(angle) > 0;
                        // Bearings more than 30 degrees off the forward-back line light the left
                        // or right edge; the others light the top when the mob is ahead and the
                        // bottom when it is behind.
                        if (Math.abs(Math.sin(angle)) > .5) g.fill(side ? w - 5 : 0, 0, side ? w : 5, h, red);
                        else g.fill(0, Math.cos(angle) > 0 ? 0 : h - 5, w, Math.cos(angle) > 0 ? 5 : h, red);
                    }
                }
                if (detection >= 3) {
                    // Tier 3 places an arrow for every nearby entity on an ellipse inset from the
                    // screen edges, rotated by the bearing so it points outward toward the entity.
                    int sx = (int) (w / 2 + Math.sin(angle) * (w / 2 - 14)), sy = (int) (h / 2 - Math.cos(angle) * (h / 2 - 18));
                    // Pushing and popping the pose keeps this translation and rotation confined to
                    // the one arrow.
                    g.pose().pushPose();
                    g.pose().translate(sx, sy, 0);
                    g.pose().mulPose(Axis.ZP.rotation((float) angle));
                    g.drawString(mc.font, "▲", -3, -4, color, true);
                    g.pose().popPose();
                }
                if (mapTier >= 4 && Atlas.visible) {
                    // One block per pixel from the minimap centre, matching Atlas.draw at scale 1;
                    // the strict bounds keep the dots off the panel's outermost pixels.
                    int x = w - 56 + (int) Math.round(dx), z = 62 + (int) Math.round(dz);
                    if (x > w - 104 && x < w - 8 && z > 14 && z < 110) {
                        // Entities with no open sky above them are drawn fainter.
                        int alpha = mc.level.canSeeSky(mob.blockPosition()) ? 255 : 110;
                        g.fill(x - 1, z - 1, x + 2, z + 2, alpha << 24 | color & 0xFFFFFF);
                    }
                }
            }
        }
    }
}

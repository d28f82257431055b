// Stand-in: fills paint the image, strings go to a list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.*;

public class GuiGraphics extends java.awt.image.BufferedImage {
    public record Text(String text, int x, int y, int color) {}
    public final java.util.List<Text> texts = new java.util.ArrayList<>();
    private final PoseStack pose = new PoseStack();
    public GuiGraphics(int width, int height) { super(width, height, TYPE_INT_ARGB); }
    public int guiWidth() { return getWidth(); }
    public int guiHeight() { return getHeight(); }
    public PoseStack pose() { return pose; }
    /**
     * The pose is ignored here; the game's fill applies it.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = createGraphics();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
    /**
     * Only recorded, shifted by the pose's translation; the game draws the glyphs into the frame.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(new Text(text, x + (int) pose.m30(), y + (int) pose.m31(), color)); }
    public void drawString(Font font, String text, int x, int y, int color) { drawString(font, text, x, y, color, true); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
}

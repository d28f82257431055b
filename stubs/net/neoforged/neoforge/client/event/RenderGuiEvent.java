// Stand-in.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public abstract class RenderGuiEvent extends net.neoforged.bus.api.Event {
    public static class Post extends RenderGuiEvent {
        private final GuiGraphics guiGraphics;
        public Post(GuiGraphics guiGraphics) { this.guiGraphics = guiGraphics; }
        public GuiGraphics getGuiGraphics() { return guiGraphics; }
    }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final float partialTick;
    private final NamedGuiOverlay overlay;

    /**
     * Forge's constructor also takes the game Window, read back by getWindow; this stub omits it.
     */
    protected RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public float getPartialTick() { return partialTick; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) { super(guiGraphics, partialTick, overlay); }
        @Override public boolean isCancelable() { return true; }
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) { super(guiGraphics, partialTick, overlay); }
    }
}

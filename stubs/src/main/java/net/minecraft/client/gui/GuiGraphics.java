// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Draw> draws = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }
    /**
     * Only records a flush entry; nothing is drawn or flushed.
     */
    public void m_280262_() { draws.add(new Draw("flush", null, 0, 0, 0, 0, 0)); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { add("fill", null, x1, y1, x2, y2, color); }
    public void m_280480_(ItemStack stack, int x, int y) { add("item", stack, x, y, x + 16, y + 16, -1); }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        float[] c = com.mojang.blaze3d.systems.RenderSystem.SHADER_COLOR;
        add("blit", texture, x, y, x + width, y + height, (int) (c[3] * 255) << 24 | (int) (c[0] * 255) << 16 | (int) (c[1] * 255) << 8 | (int) (c[2] * 255));
    }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        add("text", text, x, y, x + font.width(text), y + font.lineHeight, color);
        return x + font.width(text);
    }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }
    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x - font.width(text) / 2, y, color, true); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); }

    /**
     * Records the pose-transformed bounds as a Draw instead of drawing, so the corners may come in
     * any order.
     */
    private void add(String kind, Object subject, int x1, int y1, int x2, int y2, int color) {
        Vector3f a = pose.m_85850_().m_252922_().transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = pose.m_85850_().m_252922_().transformPosition(x2, y2, 0, new Vector3f());
        draws.add(new Draw(kind, subject, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y), color));
    }

    public record Draw(String kind, Object subject, float x, float y, float width, float height, int color) {}
}

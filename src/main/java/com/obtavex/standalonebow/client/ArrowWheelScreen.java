/*
 * Shows a radial picker with one ring sector per arrow kind around the screen center, shading the
 * hovered sector and labelling each one with its icon and a count. The hovered index is recomputed
 * from the mouse on every render and again from the click position. confirm() sends that kind to
 * the server once, then closes the screen. valid() ties the screen to the hotbar slot it was
 * opened for: once the player or the held bow no longer qualifies, render draws nothing and the
 * next tick closes the screen.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.ArrowSelection;
import com.obtavex.standalonebow.BowNetwork;
import com.obtavex.standalonebow.CompoundBowItem;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;

public final class ArrowWheelScreen extends Screen {
    /**
     * Hotbar slot that must stay selected for the wheel to remain open.
     */
    private final int slot;
    private int selected = -1;
    /**
     * Set by the first confirm(), so any later trigger returns at once without sending or closing
     * again.
     */
    private boolean finished;

    public ArrowWheelScreen(int slot) {
        super(Component.m_237115_("gui.tacticalmilitarybow.arrow_wheel"));
        this.slot = slot;
    }

    /**
     * True only while the player exists, passes two state checks, still has slot selected and
     * holds a CompoundBowItem in the main hand.
     */
    private boolean valid() {
        return f_96541_.f_91074_ != null && f_96541_.f_91074_.m_6084_() && !f_96541_.f_91074_.m_5833_()
                && f_96541_.f_91074_.m_150109_().f_35977_ == slot
                && f_96541_.f_91074_.m_21205_().m_41720_() instanceof CompoundBowItem;
    }

    /**
     * Outer ring radius is 43% of the shorter screen side, capped at 110; a 270-pixel-high screen
     * gives 116.1, so 110 is used.
     */
    private double outer() { return Math.min(110, Math.min(f_96543_, f_96544_) * 0.43); }

    /**
     * Converts screen coordinates to an offset from the center; the inner hole is 42% of the outer
     * radius, so points inside the hole or beyond the ring yield -1.
     */
    private int hovered(double x, double y) {
        return ArrowWheelLayout.selected(x - f_96543_ / 2.0, y - f_96544_ / 2.0, outer() * 0.42,
                outer(), ArrowSelection.KINDS.size());
    }

    @Override public boolean m_7043_() { return false; }

    @Override public void m_86600_() { if (!valid() || !f_96541_.m_91302_()) m_7379_(); }

    @Override public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partial) {
        if (!valid()) return;
        selected = hovered(mouseX, mouseY);
        double radius = outer(), inner = radius * 0.42;
        int cx = f_96543_ / 2, cy = f_96544_ / 2;
        String current = ArrowSelection.displayedKind(f_96541_.f_91074_.m_21205_());
        gui.m_280509_(0, 0, f_96543_, f_96544_, 0x45000000);
        gui.m_280262_();

        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        for (int i = 0; i < ArrowSelection.KINDS.size(); i++) {
            String kind = ArrowSelection.KINDS.get(i);
            boolean available = f_96541_.f_91074_.m_7500_()
                    || BowAmmoCounts.reserve(f_96541_.f_91074_, kind) > 0 || kind.equals(current);
            // A hovered sector turns teal when its kind is available and red when not; the other
            // sectors stay dark.
            int color = i == selected ? available ? 0xE0486870 : 0xD0663333 : 0xD0181D20;
            double step = Math.PI * 2 / ArrowSelection.KINDS.size();
            // Sector i is centered at -π/2 + i·step, matching ArrowWheelLayout, and 0.018 rad is
            // trimmed from each side to leave a gap between sectors.
            double start = -Math.PI / 2 + step * (i - .5) + 0.018;
            double end = start + step - 0.036;
            // Each sector is split into 32 slices, and each slice is drawn as two triangles
            // spanning the inner to the outer radius.
            for (int n = 0; n < 32; n++) {
                double a = start + (end - start) * n / 32, b = start + (end - start) * (n + 1) / 32;
                vertex(buffer, cx, cy, inner, a, color); vertex(buffer, cx, cy, radius, a, color); vertex(buffer, cx, cy, radius, b, color);
                vertex(buffer, cx, cy, inner, a, color); vertex(buffer, cx, cy, radius, b, color); vertex(buffer, cx, cy, inner, b, color);
            }
        }
        BufferUploader.m_231202_(buffer.m_231175_());
        RenderSystem.enableCull(); RenderSystem.disableBlend();
        for (int i = 0; i < ArrowSelection.KINDS.size(); i++) {
            String kind = ArrowSelection.KINDS.get(i);
            double a = -Math.PI / 2 + i * Math.PI * 2 / ArrowSelection.KINDS.size();
            // Icons and counts sit at 72% of the outer radius, on each sector's center line.
            int x = cx + (int) (Math.cos(a) * radius * .72), y = cy + (int) (Math.sin(a) * radius * .72);
            // For the currently selected kind, the bow's loaded ammo is added to the reserve.
            int count = BowAmmoCounts.reserve(f_96541_.f_91074_, kind) + (kind.equals(current)
                    ? BowClient.bridge().ammo(f_96541_.f_91074_, f_96541_.f_91074_.m_21205_()) : 0);
            gui.m_280480_(BowAmmoCounts.icon(kind), x - 8, y - 13);
            gui.m_280137_(f_96547_, f_96541_.f_91074_.m_7500_() ? "\u221e" : Integer.toString(count),
                    x, y + 7, kind.equals(current) ? 0xFFCF72 : count > 0 ? 0xFFFFFF : 0x888888);
        }
        if (selected >= 0) {
            Component text = BowAmmoCounts.icon(ArrowSelection.KINDS.get(selected)).m_41786_();
            gui.m_280168_().m_85836_();
            // Shrinks the name to fit within 1.8 times the inner radius; max(1, …) keeps an empty
            // width from dividing by zero. Example: an inner radius of 46.2 allows 83 px, so a 120
            // px name scales to about 0.69.
            float scale = Math.min(1F, (float) (inner * 1.8) / Math.max(1, f_96547_.m_92852_(text)));
            gui.m_280168_().m_252880_(cx, cy - 4, 0.0F);
            gui.m_280168_().m_85841_(scale, scale, 1);
            gui.m_280653_(f_96547_, text, 0, 0, 0xFFFFFF);
            gui.m_280168_().m_85849_();
        }
    }

    private static void vertex(BufferBuilder buffer, int x, int y, double r, double a, int color) {
        // Unpacks ARGB into separate channels; the unsigned shift keeps alpha in 0..255 for colors
        // whose top bit is set.
        buffer.m_5483_(x + r * Math.cos(a), y + r * Math.sin(a), 0)
                .m_6122_(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24 & 255).m_5752_();
    }

    private void confirm() {
        if (finished) return;
        finished = true;
        // Nothing is sent when the selection lies off the ring or the bow no longer qualifies, but
        // the screen still closes.
        if (valid() && selected >= 0) BowNetwork.CHANNEL.sendToServer(new BowNetwork.SelectArrow(ArrowSelection.KINDS.get(selected)));
        m_7379_();
    }

    @Override public boolean m_7920_(int key, int scan, int modifiers) {
        if (TaczArrowSelect.matches(key, scan)) { confirm(); return true; }
        return super.m_7920_(key, scan, modifiers);
    }

    @Override public boolean m_6348_(double x, double y, int button) {
        // Recomputes the hit from the event position rather than the last rendered frame; button 0
        // confirms as well as the configured button.
        if (TaczArrowSelect.matchesMouse(button) || button == 0) { selected = hovered(x, y); confirm(); return true; }
        return super.m_6348_(x, y, button);
    }
}

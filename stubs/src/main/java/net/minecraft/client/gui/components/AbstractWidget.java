// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, width, height;
    private Component message;
    public boolean active = true, visible = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public Component getMessage() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // A flat fill and a centered label, where Minecraft hands drawing to each widget's own
        // renderWidget.
        gui.m_280509_(x, y, x + width, y + height, active ? 0xFF6C6C6C : 0xFF2C2C2C);
        gui.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        // Plays no click sound, unlike Minecraft.
        onClick(mouseX, mouseY);
        return true;
    }
    protected void onClick(double mouseX, double mouseY) {}
}

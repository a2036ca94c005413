// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component f_96539_;
    protected final List<AbstractWidget> widgets = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { f_96539_ = title; }
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        // Posts no Forge ScreenEvent.Init events around m_7856_, unlike Forge's Screen.
        widgets.clear();
        m_7856_();
    }
    protected void m_7856_() {}
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public List<AbstractWidget> widgets() { return widgets; }
    public void m_86600_() {}
    public boolean m_7043_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_280273_(GuiGraphics gui) { gui.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(gui, mouseX, mouseY, partialTick);
    }
    public boolean m_7920_(int key, int scan, int modifiers) {
        // Only Escape is handled and it always closes, where Minecraft also checks
        // shouldCloseOnEsc and moves focus with Tab.
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        m_7379_();
        return true;
    }
    public boolean mouseClicked(double x, double y, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) if (widget.mouseClicked(x, y, button)) return true;
        return false;
    }
    public boolean m_6348_(double x, double y, int button) { return false; }
}

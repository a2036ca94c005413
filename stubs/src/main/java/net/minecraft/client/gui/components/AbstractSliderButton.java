// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        f_93577_ = value;
    }
    protected abstract void m_5695_();
    protected abstract void m_5697_();
    public double getValue() { return f_93577_; }
    protected void onClick(double mouseX, double mouseY) { setValue((mouseX - (x + 4)) / (width - 8)); }
    /**
     * Public in this stub, while Minecraft keeps setValue private; the clamping and callbacks
     * match.
     */
    public void setValue(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0, Math.min(1, value));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }
}

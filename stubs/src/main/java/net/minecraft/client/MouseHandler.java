// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import net.minecraft.util.Mth;

public class MouseHandler {
    public boolean grabbed;
    public double accumulatedDX, accumulatedDY;

    public boolean m_91600_() { return grabbed; }
    public void turnPlayer() {
        Minecraft mc = Minecraft.m_91087_();
        double dx = accumulatedDX;
        double dy = accumulatedDY;
        // Scales by sensitivity times 0.3, not Minecraft's cubic sensitivity curve.
        double factor = mc.f_91066_.sensitivity * 0.3;
        accumulatedDX = accumulatedDY = 0;
        if (mc.f_91074_ == null) return;
        mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + (float) (dx * factor));
        mc.f_91074_.m_146926_(Mth.m_14036_(mc.f_91074_.m_146909_() + (float) (dy * factor), -90, 90));
    }
}

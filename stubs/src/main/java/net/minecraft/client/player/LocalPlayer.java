// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public float f_108585_, f_108586_, f_108587_, f_108588_;

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    public void m_8119_() {
        super.m_8119_();
        f_108587_ = f_108585_;
        f_108588_ = f_108586_;
        f_108585_ += (m_146908_() - f_108585_) * 0.5F;
        f_108586_ += (m_146909_() - f_108586_) * 0.5F;
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

// Another player as the integrated client sees it: same entity id, inventory and equipment as the server player it mirrors.
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, Player mirror) { super(level, mirror); }

    // Players are moved by their own client: each tick takes the server player's place and look.
    @Override public void aiStep() {
        super.aiStep();
        m_6034_(mirror.m_20185_(), mirror.m_20186_(), mirror.m_20189_());
        m_146922_(mirror.m_146908_());
        m_146926_(mirror.m_146909_());
        f_20885_ = mirror.m_6080_();
        f_20883_ = mirror.f_20883_;
        m_6858_(mirror.m_20142_());
        setShiftKeyDown(mirror.m_6144_());
    }
}

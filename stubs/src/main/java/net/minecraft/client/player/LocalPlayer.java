// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    public float f_108585_, f_108586_, f_108587_, f_108588_;
    public final List<InteractionHand> swings = new ArrayList<>();

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }
    // Mirrors a joined server player.
    public LocalPlayer(ClientLevel level, Player mirror) { super(level, mirror); }

    public void swing(InteractionHand hand) { swings.add(hand); }
    public float fovModifier() {
        // Starts the event from 1; Minecraft first derives the value from speed, flying and bow
        // draw.
        ComputeFovModifierEvent event = new ComputeFovModifierEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewFovModifier();
    }
    public void m_8119_() {
        super.m_8119_();
        f_108587_ = f_108585_;
        f_108588_ = f_108586_;
        f_108585_ += (m_146908_() - f_108585_) * 0.5F;
        f_108586_ += (m_146909_() - f_108586_) * 0.5F;
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    public String modelName = "default";

    protected AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }
    // A mirror of a server player: same entity id, inventory, abilities, place and look.
    protected AbstractClientPlayer(ClientLevel level, net.minecraft.world.entity.player.Player mirror) {
        super(level, mirror.m_5446_().getString(), mirror);
        setId(mirror.m_19879_());
        moveTo(mirror.m_20185_(), mirror.m_20186_(), mirror.m_20189_(), mirror.m_146908_(), mirror.m_146909_());
    }

    public String m_108564_() { return modelName; }
    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "textures/entity/player/" + ("slim".equals(modelName) ? "slim/alex" : "wide/steve") + ".png");
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }
}

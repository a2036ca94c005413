// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}

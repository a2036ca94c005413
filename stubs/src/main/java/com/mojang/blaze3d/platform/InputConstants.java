// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.platform;

public interface InputConstants {
    enum Type { KEYSYM, SCANCODE, MOUSE }
}

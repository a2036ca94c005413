// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = pack(0, 10);

    public static int pack(int u, int v) { return u | v << 16; }
}

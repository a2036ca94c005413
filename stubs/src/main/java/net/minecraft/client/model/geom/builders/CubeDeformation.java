// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0);
    public final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }
    public CubeDeformation extend(float more) { return new CubeDeformation(grow + more); }
}

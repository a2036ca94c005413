// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose f_171404_ = offset(0, 0, 0);

    public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z, 0, 0, 0); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Vec3 position, float yRot, float xRot) {
        this.position = position;
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
    }
    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
}

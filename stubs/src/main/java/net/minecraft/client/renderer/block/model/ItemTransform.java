// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));
    public final Vector3f f_111755_;
    public final Vector3f f_111756_;
    public final Vector3f f_111757_;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        f_111755_ = rotation; f_111756_ = translation; f_111757_ = scale;
    }
    /**
     * Lacks the rotation Forge applies after the scale.
     */
    public void apply(boolean leftHand, PoseStack pose) {
        float side = leftHand ? -1 : 1, rad = (float) (Math.PI / 180);
        pose.m_252880_(side * f_111756_.x, f_111756_.y, f_111756_.z);
        pose.m_252781_(new Quaternionf().rotationXYZ(f_111755_.x * rad, side * f_111755_.y * rad, side * f_111755_.z * rad));
        pose.m_85841_(f_111757_.x, f_111757_.y, f_111757_.z);
    }
}

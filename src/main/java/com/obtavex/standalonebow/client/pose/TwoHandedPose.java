package com.obtavex.standalonebow.client.pose;

import com.obtavex.standalonebow.client.BowAimCant;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;

/**
 * Third-person aim pose for a bow held in both hands: the body turns to where the head looks and
 * both arms reach forward along the look. Every step is weighted by aim, so 0 keeps the vanilla
 * pose and 1 gives the full pose.
 */
public class TwoHandedPose {
    /**
     * Written for a right bow arm and mirrored for a left one. Angles are added to the head's,
     * pivots replace the arm's, and the unset Y pivot keeps the slim or crouching height.
     */
    private static final LimbPose BOW_ARM = new LimbPose().setRotationAngleX((float) -Math.PI / 2)
            .setRotationAngleY(-0.1F).setRotationAngleZ(0.0F).setRotationPointX(-5.0F).setRotationPointZ(-1.0F);
    /**
     * The string arm crosses in front of the chest, its shoulder drawn in and forward.
     */
    private static final LimbPose STRING_ARM = new LimbPose().setRotationAngleX((float) -Math.PI / 2)
            .setRotationAngleY(0.5F).setRotationAngleZ(0.0F).setRotationPointX(4.0F).setRotationPointZ(-1.0F);

    public void applyPlayerPreRender(Player player, InteractionHand hand, float aim, PoseStack pose, MultiBufferSource buffers) {
        pose.m_252781_(Axis.f_252436_.m_252977_(-bodyTurn(player, aim)));
    }

    public void applyHeldItemTransforms(Player player, InteractionHand hand, float aim, PoseStack pose, MultiBufferSource buffers) {
        float side = right(player, hand) ? 1.0F : -1.0F;
        // The same grip as the resting bow, so nothing jumps when the aim starts.
        pose.m_85837_(-side * 0.15 / 16.0, -0.1015625, 0.33125);
        // Raised, the bow cants about the line of sight as far as it does in first person.
        pose.m_252781_(Axis.f_252403_.m_252977_(side * BowAimCant.angle(aim)));
    }

    public void applyPlayerModelRotation(Player player, ModelPart rightArm, ModelPart leftArm, ModelPart head, InteractionHand hand, float aim) {
        boolean right = right(player, hand);
        // The whole model already turned by this much before rendering, so the head gives it back.
        head.f_104204_ -= (float) Math.toRadians(bodyTurn(player, aim));
        pose(right ? rightArm : leftArm, BOW_ARM, right ? 1.0F : -1.0F, head, aim);
        pose(right ? leftArm : rightArm, STRING_ARM, right ? 1.0F : -1.0F, head, aim);
    }

    // Degrees the body turns toward the head's yaw
    private static float bodyTurn(Player player, float aim) {
        return aim * Mth.m_14177_(player.m_6080_() - player.f_20883_);
    }

    private static boolean right(Player player, InteractionHand hand) {
        return (hand == InteractionHand.MAIN_HAND) == (player.m_5737_() == HumanoidArm.RIGHT);
    }

    private static void pose(ModelPart arm, LimbPose target, float mirror, ModelPart head, float aim) {
        arm.m_171327_(blend(arm.f_104203_, target.getRotationAngleX(), 1.0F, head.f_104203_, aim),
                blend(arm.f_104204_, target.getRotationAngleY(), mirror, head.f_104204_, aim),
                blend(arm.f_104205_, target.getRotationAngleZ(), mirror, 0.0F, aim));
        arm.m_104227_(blend(arm.f_104200_, target.getRotationPointX(), mirror, 0.0F, aim),
                blend(arm.f_104201_, target.getRotationPointY(), 1.0F, 0.0F, aim),
                blend(arm.f_104202_, target.getRotationPointZ(), 1.0F, 0.0F, aim));
    }

    // Moves a value by aim toward base + mirror * target; an unset target leaves it as it is.
    private static float blend(float current, Float target, float mirror, float base, float aim) {
        return target == null ? current : Mth.m_14179_(aim, current, base + mirror * target);
    }
}

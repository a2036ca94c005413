/*
 * Builds both arm sets once, at class load, from a 64×64 texture layout. forSkin returns the slim
 * set only for the exact string "slim" and the normal set otherwise, including for null.
 */
package com.obtavex.standalonebow.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** Arm models for the two Minecraft player body shapes. */
public final class BowArmModels {
    public record Arms(ModelPart leftArm, ModelPart rightArm, ModelPart leftSleeve, ModelPart rightSleeve) {}

    private static final Arms NORMAL = create(false);
    private static final Arms SLIM = create(true);

    private BowArmModels() {}

    public static Arms forSkin(String type) { return "slim".equals(type) ? SLIM : NORMAL; }

    private static Arms create(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Slim arms are 3 wide instead of 4, and the right arm starts at -2 rather than -3, so
        // both variants end at x = 1.
        float width = slim ? 3f : 4f, rightX = slim ? -2f : -3f;
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(40, 16).m_171481_(rightX, -2f, -2f, width, 12f, 4f), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 48).m_171481_(-1f, -2f, -2f, width, 12f, 4f), PartPose.f_171404_);
        // Sleeves reuse the arm boxes grown by 0.25 on every side, so they enclose the skin layer.
        CubeDeformation sleeve = new CubeDeformation(0.25f);
        root.m_171599_("right_sleeve", CubeListBuilder.m_171558_()
                .m_171514_(40, 32).m_171488_(rightX, -2f, -2f, width, 12f, 4f, sleeve), PartPose.f_171404_);
        root.m_171599_("left_sleeve", CubeListBuilder.m_171558_()
                .m_171514_(48, 48).m_171488_(-1f, -2f, -2f, width, 12f, 4f, sleeve), PartPose.f_171404_);
        ModelPart baked = LayerDefinition.m_171565_(mesh, 64, 64).m_171564_();
        // Parts are looked up by name, so creation order doesn't affect the order of the record's
        // fields.
        return new Arms(baked.m_171324_("left_arm"), baked.m_171324_("right_arm"),
                baked.m_171324_("left_sleeve"), baked.m_171324_("right_sleeve"));
    }
}

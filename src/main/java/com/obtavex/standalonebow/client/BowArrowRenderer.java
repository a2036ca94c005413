/*
 * Draws the bow's arrow entity through GeckoLib, choosing the geometry by arrow kind and a
 * separate texture only for the poison and flame kinds. The rotations aim the model along its
 * velocity while it flies, or along the stored embedded angles once it is stuck. For an arrow
 * owned by the local player, rendering is first shifted toward a recorded launch tip, and that
 * shift fades to nothing over the first two ticks. The tip is cached per arrow in a weak map and
 * removed as soon as the blend is over.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowArrowEntity;
import com.obtavex.standalonebow.BowStats;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class BowArrowRenderer extends GeoEntityRenderer<BowArrowEntity> {
    /**
     * Holds the launch tip captured for each arrow. Weak keys let an entry go once its arrow is no
     * longer referenced, and render also removes the entry when blending ends.
     */
    private final Map<BowArrowEntity, Vec3> launchTips = new WeakHashMap<>();

    public BowArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(BowArrowEntity arrow) {
                // The kind string goes straight into the path, so every kind needs its own geo
                // file; the kind "flame" loads geo/item/flame_arrow.geo.json.
                return new ResourceLocation("tacticalmilitarybow", "geo/item/" + arrow.arrowKind() + "_arrow.geo.json");
            }
            @Override
            public ResourceLocation getTextureResource(BowArrowEntity arrow) {
                // Only poison and flame get a suffix, so "flame" uses arrow_palette_flame.png and
                // every other kind shares arrow_palette.png.
                String suffix = arrow.arrowKind().equals("poison") || arrow.arrowKind().equals("flame")
                    ? "_" + arrow.arrowKind() : "";
                return new ResourceLocation("tacticalmilitarybow", "textures/item/arrow_palette" + suffix + ".png");
            }
            @Override
            public ResourceLocation getAnimationResource(BowArrowEntity arrow) {
                return new ResourceLocation("tacticalmilitarybow", "animations/item/arrows.animation.json");
            }
        });
    }

    @Override protected void applyRotations(BowArrowEntity arrow, PoseStack stack, float age, float yaw, float partial) {
        Vec3 v = arrow.m_20184_();
        // While flying, the yaw comes from atan2 of the x and z velocity. An embedded arrow uses
        // its stored angles instead.
        float arrowYaw = arrow.isEmbedded() ? arrow.embeddedYaw() : (float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_));
        // Pitch is the angle between the vertical velocity and the horizontal speed; a velocity of
        // (0, 1, 1) gives atan2(1, 1) = 45 degrees.
        float arrowPitch = arrow.isEmbedded() ? arrow.embeddedPitch() : (float) Math.toDegrees(Math.atan2(v.f_82480_, v.m_165924_()));
        stack.m_252781_(Axis.f_252436_.m_252977_(180 + arrowYaw));
        stack.m_252781_(Axis.f_252529_.m_252977_(arrowPitch));
        // Runs after both rotations, so it works on the matrix that already faces along the arrow.
        EmbeddedArrowVisual.apply(stack.m_85850_().m_252922_(), arrow.isEmbedded(), (float) BowStats.ARROW_TIP_DISTANCE);
        // Fixed model offset applied after the heading and pitch rotations.
        stack.m_85837_(0.004284375, -0.1931125, 0);
    }

    @Override public void m_7392_(BowArrowEntity arrow, float yaw, float partial, PoseStack stack,
            MultiBufferSource buffers, int light) {
        Minecraft mc = Minecraft.m_91087_();
        // Rises linearly from 0 to 1 over two ticks; at age 0 with partial 0.5 it is 0.25, and
        // from age 2 onward it stays at 1.
        float blend = Math.min(1, (arrow.f_19797_ + partial) / 2);
        // For the local shooter's fresh arrow, blend from the recorded launch tip to the
        // interpolated entity position over the first two ticks.
        if (!arrow.isEmbedded() && arrow.m_19749_() == mc.f_91074_ && blend < 1) {
            // If recentTip returns null, computeIfAbsent stores nothing, so the lookup is tried
            // again on the next frame.
            Vec3 tip = launchTips.computeIfAbsent(arrow, key -> BowLaunchVisual.recentTip());
            if (tip != null) {
                Vec3 live = new Vec3(Mth.m_14139_(partial, arrow.f_19790_, arrow.m_20185_()),
                    Mth.m_14139_(partial, arrow.f_19791_, arrow.m_20186_()),
                    Mth.m_14139_(partial, arrow.f_19792_, arrow.m_20189_()));
                // Moves back from the recorded tip along the flight direction by the tip distance
                // to find where the arrow origin should sit.
                Vec3 muzzle = tip.m_82546_(arrow.m_20184_().m_82541_().m_82490_(BowStats.ARROW_TIP_DISTANCE));
                // The offset starts as the full gap between that point and the interpolated
                // position and shrinks as blend grows; at blend 0.25, 75 percent of the gap is
                // still applied.
                Vec3 offset = muzzle.m_82546_(live).m_82490_(1 - blend);
                // The push and pop are paired in try/finally so the stack stays balanced even if
                // the parent render throws.
                stack.m_85836_();
                try {
                    stack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
                    super.m_7392_(arrow, yaw, partial, stack, buffers, light);
                } finally {
                    stack.m_85849_();
                }
                return;
            }
        }
        // Reached for embedded arrows, arrows the local player did not shoot, finished blends and
        // missing tips, so the cached tip is dropped.
        launchTips.remove(arrow);
        super.m_7392_(arrow, yaw, partial, stack, buffers, light);
    }
}

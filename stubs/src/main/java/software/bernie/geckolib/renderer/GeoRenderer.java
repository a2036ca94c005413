// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /** Walks the bone tree of the model's geo file, drawn with the model's texture. */
    default void renderBones(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        GeoModel<T> model = getGeoModel();
        // The render type comes straight from the texture and colour is fixed at opaque white,
        // unlike GeckoLib, which asks the overridable getRenderType and getRenderColor.
        RenderType type = RenderType.m_110458_(model.getTextureResource(animatable));
        for (GeoBone bone : model.getBakedModel(model.getModelResource(animatable)))
            renderRecursively(poseStack, animatable, bone, type, bufferSource, bufferSource.m_6299_(type), false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
    }

    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        try {
            RenderUtils.prepMatrixForBone(poseStack, bone);
            if (!bone.isHidden()) {
                for (GeoCube cube : bone.getCubes()) {
                    poseStack.m_85836_();
                    try { renderCube(poseStack, cube, buffer, packedLight, packedOverlay, red, green, blue, alpha); } finally { poseStack.m_85849_(); }
                }
            }
            // No render layers run here, unlike GeckoLib, which applies them to each bone before
            // its child bones.
            if (!bone.isHidingChildren()) {
                for (GeoBone child : bone.getChildBones())
                    renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            }
        } finally {
            poseStack.m_85849_();
        }
    }

    default void renderCube(PoseStack poseStack, GeoCube cube, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        RenderUtils.translateToPivotPoint(poseStack, cube);
        RenderUtils.rotateMatrixAroundCube(poseStack, cube);
        RenderUtils.translateAwayFromPivotPoint(poseStack, cube);
        for (GeoQuad quad : cube.quads()) {
            if (quad == null) continue;
            Vector3f normal = poseStack.m_85850_().m_252943_().transform(new Vector3f(quad.normal()));
            RenderUtils.fixInvertedFlatCube(cube, normal);
            createVerticesOfQuad(quad, poseStack.m_85850_().m_252922_(), normal, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    default void createVerticesOfQuad(GeoQuad quad, Matrix4f pose, Vector3f normal, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoVertex vertex : quad.vertices()) {
            Vector4f p = pose.transform(new Vector4f(vertex.position(), 1));
            buffer.m_5954_(p.x(), p.y(), p.z(), red, green, blue, alpha, vertex.texU(), vertex.texV(), packedOverlay, packedLight, normal.x(), normal.y(), normal.z());
        }
    }
}

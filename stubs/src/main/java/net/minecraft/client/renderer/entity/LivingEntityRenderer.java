// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }
    public M m_7200_() { return model; }
    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }
    public List<RenderLayer<T, M>> layers() { return layers; }
    /**
     * Much simplified: no body and head yaw split, limb swing, hurt or death tint, or
     * RenderLivingEvent. Limb and head-yaw arguments are passed as 0, and the overlay is always
     * the no-overlay value.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        try {
            float age = entity.f_19797_ + partialTick, pitch = entity.m_146909_();
            pose.m_252781_(Axis.f_252436_.m_252977_(180 - yaw));
            pose.m_85841_(-1, -1, 1);
            pose.m_85837_(0, -1.5, 0);
            model.setupAnim(entity, 0, 0, age, 0, pitch);
            model.renderToBuffer(pose, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
            for (RenderLayer<T, M> layer : layers) layer.m_6494_(pose, buffers, light, entity, 0, 0, partialTick, age, 0, pitch);
        } finally {
            pose.m_85849_();
        }
    }
}

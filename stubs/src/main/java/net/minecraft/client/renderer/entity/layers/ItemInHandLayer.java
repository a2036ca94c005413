// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends net.minecraft.client.model.EntityModel<T> & net.minecraft.client.model.ArmedModel> extends RenderLayer<T, M> {
    public ItemInHandLayer(RenderLayerParent<T, M> parent) { super(parent); }
    /**
     * Skips the real layer's half-size offset and scale for baby models.
     */
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean rightMain = entity.m_5737_() == HumanoidArm.RIGHT;
        ItemStack right = rightMain ? entity.m_21205_() : entity.m_21206_(), left = rightMain ? entity.m_21206_() : entity.m_21205_();
        renderArmWithItem(entity, right, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pose, buffers, light);
        renderArmWithItem(entity, left, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, pose, buffers, light);
    }
    protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose,
            MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        try {
            m_117386_().m_6002_(arm, pose);
            pose.m_252781_(Axis.f_252529_.m_252977_(-90));
            pose.m_252781_(Axis.f_252436_.m_252977_(180));
            pose.m_85837_((arm == HumanoidArm.LEFT ? -1 : 1) / 16.0, 0.125, -0.625);
            // Calls the item renderer directly, whereas the real layer goes through the
            // item-in-hand renderer, whose seed adds the context ordinal to the entity id.
            Minecraft.m_91087_().m_91291_().m_269491_(entity, stack, context, arm == HumanoidArm.LEFT, pose, buffers, entity.m_9236_(),
                    light, OverlayTexture.f_118083_, entity.m_19879_());
        } finally {
            pose.m_85849_();
        }
    }
}

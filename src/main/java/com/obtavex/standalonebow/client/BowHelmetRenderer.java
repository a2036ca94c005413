/*
 * Draws a DynamicHelmet as its stored item stack with the GROUND display context. The stack is
 * lifted by 0.25 and turned by the entity's yaw and pitch first. All pose changes happen inside a
 * try block, and its finally call undoes them. The texture method returns a fixed location from
 * InventoryMenu rather than anything taken from the helmet.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.DynamicHelmet;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws a knocked-off helmet as its item, turned with the entity.
 */
public final class BowHelmetRenderer extends EntityRenderer<DynamicHelmet> {
    public BowHelmetRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(DynamicHelmet helmet, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        // This call and the one in finally bracket the translate and both rotations. Finally runs
        // even if drawing the item throws, so the next entity never starts from this helmet's
        // turned pose.
        pose.m_85836_();
        try {
            // Centred in the 0.5 box, then turned by the entity's yaw and pitch.
            pose.m_85837_(0.0, 0.25, 0.0);
            pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
            pose.m_252781_(Axis.f_252529_.m_252977_(helmet.m_146909_()));
            Minecraft.m_91087_().m_91291_().m_269128_(helmet.getStoredStack(), ItemDisplayContext.GROUND, light,
                    OverlayTexture.f_118083_, pose, buffers, helmet.m_9236_(), helmet.m_19879_());
        } finally {
            pose.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(DynamicHelmet helmet) {
        return InventoryMenu.f_39692_;
    }
}

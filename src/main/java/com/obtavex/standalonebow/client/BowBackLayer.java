/*
 * A player render layer that draws the compound bow model on the player's back. It draws once when
 * the offhand holds a compound bow and once more when inventory slot 0 does, each case decided by
 * BowHandVisibility using two player flags. renderBow attaches the pose to a body part of the
 * parent model, places and turns the bow, and renders the baked model in a pushed pose.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.CompoundBowItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public final class BowBackLayer
    extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * The key used with the model manager's getModel, which looks up the baked model drawn for
     * both back positions.
     */
    private static final ResourceLocation MODEL =
        new ResourceLocation("tacticalmilitarybow", "special/gun/compound_bow");

    public BowBackLayer(PlayerRenderer renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(
        PoseStack pose,
        MultiBufferSource buffers,
        int light,
        AbstractClientPlayer player,
        float walk,
        float speed,
        float partial,
        float age,
        float yaw,
        float pitch
    ) {
        ItemStack offHand = player.m_21206_();
        // The helper gets whether the offhand item is a compound bow plus two player state flags,
        // and decides whether the bow shows.
        if (BowHandVisibility.showOnBack(
            offHand.m_41720_() instanceof CompoundBowItem,
            player.m_20145_(),
            player.m_5833_()
        )) {
            renderBow(pose, buffers, light, offHand, -0.08, -25.0F);
        }

        // Slot 0 is read no matter which slot is selected. The selected index f_35977_ is passed
        // alongside so showHotbarOnBack can decide from both.
        ItemStack offHotbar = player.m_150109_().m_8020_(0);
        if (BowHandVisibility.showHotbarOnBack(
            0,
            player.m_150109_().f_35977_,
            offHotbar.m_41720_() instanceof CompoundBowItem,
            player.m_20145_(),
            player.m_5833_()
        )) {
            renderBow(pose, buffers, light, offHotbar, -0.08, -25.0F);
        }
    }

    private void renderBow(
        PoseStack pose,
        MultiBufferSource buffers,
        int light,
        ItemStack bow,
        double horizontal,
        float roll
    ) {
        // Every transform below stays inside this push, and the finally block pops it so later
        // layers start from an unchanged pose.
        pose.m_85836_();
        try {
            // Applies the transform of the parent model's part f_102810_, so the bow follows that
            // part as it moves.
            m_117386_().f_102810_.m_104299_(pose);
            pose.m_85837_(horizontal, 0.35, 0.25);
            // The roll comes from the caller (-25 degrees at both call sites) and is applied
            // before the 90-degree turn, so it tilts the bow in the body's frame.
            pose.m_252781_(Axis.f_252403_.m_252977_(roll));
            pose.m_252781_(Axis.f_252436_.m_252977_(90.0F));
            // The negative y scale flips the model vertically. Because the next translate comes
            // after the scale, its offsets are multiplied by 0.8 and flipped in y.
            pose.m_85841_(0.8F, -0.8F, 0.8F);
            pose.m_85837_(-0.4773275, -0.1540590625, -0.98621875);

            Minecraft minecraft = Minecraft.m_91087_();
            // Draws the baked model for this stack with no overlay into the buffer for the render
            // type built from InventoryMenu.f_39692_.
            minecraft.m_91291_().m_115189_(
                minecraft.m_91304_().getModel(MODEL),
                bow,
                light,
                OverlayTexture.f_118083_,
                pose,
                buffers.m_6299_(RenderType.m_110458_(InventoryMenu.f_39692_))
            );
        } finally {
            pose.m_85849_();
        }
    }
}

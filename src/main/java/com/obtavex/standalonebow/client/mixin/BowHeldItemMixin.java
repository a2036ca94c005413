/*
 * Takes over how a player's held items are drawn when the bridge reports the m_21205_ stack as a
 * bow. A CompoundBowItem on the arm other than m_5737_ is never drawn. While aiming, vanilla
 * rendering is cancelled for both arms and only the bow on the m_5737_ arm is drawn. When not
 * aiming, that bow is still drawn here rather than by vanilla, with a fixed resting offset.
 */
package com.obtavex.standalonebow.client.mixin;

import com.obtavex.standalonebow.CompoundBowItem;
import com.obtavex.standalonebow.client.BowClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public abstract class BowHeldItemMixin {
    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void tacticalmilitarybow$held(
            LivingEntity entity,
            ItemStack stack,
            ItemDisplayContext context,
            HumanoidArm arm,
            PoseStack pose,
            MultiBufferSource buffers,
            int light,
            CallbackInfo ci
    ) {
        // This check runs before the bridge checks, so a CompoundBowItem in the other arm stays
        // hidden even when the bridge is absent.
        if (entity instanceof Player && arm != entity.m_5737_() && stack.m_41720_() instanceof CompoundBowItem) {
            ci.cancel();
            return;
        }
        if (!(entity instanceof Player player) || BowClient.bridge() == null || !BowClient.bridge().isBow(player.m_21205_())) {
            return;
        }
        float aim = BowClient.aim(player, Minecraft.m_91087_().getPartialTick());
        // Not aiming and not the bow arm, so vanilla rendering is left alone.
        if (aim <= 0.001f && (arm != player.m_5737_() || !BowClient.bridge().isBow(stack))) {
            return;
        }

        ci.cancel();
        // Vanilla rendering is already cancelled, so this arm, being either the other arm or not
        // holding a bow, shows nothing.
        if (arm != player.m_5737_() || !BowClient.bridge().isBow(stack)) {
            return;
        }

        PlayerItemInHandLayer layer = (PlayerItemInHandLayer) (Object) this;
        // The pose is pushed here and popped in finally, so the shared pose stack stays balanced
        // even if rendering throws.
        pose.m_85836_();
        try {
            ((ArmedModel) layer.m_117386_()).m_6002_(arm, pose);
            pose.m_252781_(Axis.f_252529_.m_252977_(-90.0f));
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0f));
            // The sideways shift is one model pixel: -0.0625 for the left arm and 0.0625 for the
            // right.
            pose.m_85837_((arm == HumanoidArm.LEFT ? -1 : 1) / 16.0f, 0.125, -0.625);
            if (aim > 0.001f) {
                BowClient.POSE.applyHeldItemTransforms(player, InteractionHand.MAIN_HAND, aim, pose, buffers);
            } else {
                // This is the resting offset when not aiming. Its x is 0.15/16 = 0.009375,
                // positive for the left arm and negative for the right.
                pose.m_85837_((arm == HumanoidArm.LEFT ? 1 : -1) * 0.15 / 16.0, -0.1015625, 0.33125);
            }
            Minecraft.m_91087_().m_91291_().m_269491_(
                    player,
                    stack,
                    context,
                    arm == HumanoidArm.LEFT,
                    pose,
                    buffers,
                    player.m_9236_(),
                    light,
                    OverlayTexture.f_118083_,
                    player.m_19879_()
            );
        } finally {
            pose.m_85849_();
        }
    }
}

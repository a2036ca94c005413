/*
 * After the vanilla player model is posed, re-poses three parts, scaled by aim, for a player whose
 * m_21205_ stack the bridge reports as a bow. It then brings three linked parts in line with those
 * parts. Nothing changes when aim is at or below 0.001.
 */
package com.obtavex.standalonebow.client.mixin;

import com.obtavex.standalonebow.client.BowClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class BowPlayerModelMixin<T extends LivingEntity> {
    /**
     * Injected at TAIL, so it overrides the angles that vanilla setupAnim has just set.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void tacticalmilitarybow$pose(
            T entity,
            float pos,
            float speed,
            float bob,
            float yaw,
            float pitch,
            CallbackInfo ci
    ) {
        if (!(entity instanceof Player player) || BowClient.bridge() == null || !BowClient.bridge().isBow(player.m_21205_())) {
            return;
        }
        PlayerModel<T> model = (PlayerModel<T>) (Object) this;
        if (BowClient.aim(player, Minecraft.m_91087_().getPartialTick()) <= 0.001f) {
            return;
        }
        BowClient.POSE.applyPlayerModelRotation(
                player,
                model.f_102811_,
                model.f_102812_,
                model.f_102808_,
                InteractionHand.MAIN_HAND,
                BowClient.aim(player, Minecraft.m_91087_().getPartialTick())
        );
        // This must follow the rotation call: each of these parts is fed its already adjusted
        // counterpart through m_104315_, and would otherwise pick up the vanilla pose.
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);
        model.f_102809_.m_104315_(model.f_102808_);
    }
}

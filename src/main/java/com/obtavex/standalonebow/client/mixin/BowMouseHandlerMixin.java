/*
 * Scales mouse-look sensitivity while the bridge reports the player's m_21205_ stack as a bow,
 * blending toward the configured ADS sensitivity as aim rises.
 */
package com.obtavex.standalonebow.client.mixin;

import com.obtavex.standalonebow.client.BowClient;
import com.obtavex.standalonebow.client.BowClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(MouseHandler.class)
public abstract class BowMouseHandlerMixin {
    /**
     * Rewrites the third double stored in turnPlayer; the other doubles pass through untouched.
     */
    @ModifyVariable(method = "turnPlayer()V", at = @At(value = "STORE", opcode = org.objectweb.asm.Opcodes.DSTORE), ordinal = 2)
    private double tacticalmilitarybow$sensitivity(double original) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || BowClient.bridge() == null || !BowClient.bridge().isBow(mc.f_91074_.m_21205_())) {
            return original;
        }

        float additionalFactor = 1.0f;
        if (mc.f_91066_.m_92176_().m_90612_()
                && BowClient.aiming()
                && !BowClient.bridge().isReloading(mc.f_91074_, mc.f_91074_.m_21205_())) {
            additionalFactor = 0.8333334f;
        }
        double sensitivity = BowClientConfig.ADS_SENSITIVITY.get();
        // With sensitivity 0.5 and full aim, the result is half the original; at aim 0.5 it is
        // 0.75 of the original, then multiplied by 0.8333334 if the extra factor applied.
        return original * (1.0 - (1.0 - sensitivity) * BowClient.aim(mc.getPartialTick())) * additionalFactor;
    }
}

/*
 * Stops a player's armor from wearing down when the hit comes from a BowArrowEntity whose
 * arrowKind is "armor_breaker"; all other damage passes through to the normal armor wear code.
 */
package com.obtavex.standalonebow.mixin;

import com.obtavex.standalonebow.BowArrowEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class ArmorBreakerPlayerMixin {
    /**
     * Runs at the start of Player's armor wear method; both method names are listed, with
     * remapping off, so the hook matches whichever name the loaded class carries.
     */
    @Inject(
            method = {
                    "hurtArmor(Lnet/minecraft/world/damagesource/DamageSource;F)V",
                    "m_6472_(Lnet/minecraft/world/damagesource/DamageSource;F)V"
            },
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void tacticalmilitarybow$localizedWear(DamageSource source, float amount, CallbackInfo callback) {
        if (source.m_7640_() instanceof BowArrowEntity arrow && arrow.arrowKind().equals("armor_breaker")) {
            // Cancelling at the head skips the whole method, so this hit takes no armor
            // durability.
            callback.cancel();
        }
    }
}

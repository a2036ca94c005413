/*
 * Moves tactical arrow recipes in the TACZ gun smith table from the explosives tab to the ammo tab
 * when legacy categories are active. The recipe's own result stack decides the case, and only the
 * group value returned by getGroup is changed.
 */
package com.obtavex.standalonebow.mixin;

import com.obtavex.standalonebow.TacticalArrowItem;
import com.obtavex.standalonebow.TaczCompatibility;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.tacz.guns.crafting.result.GunSmithTableResult", remap = false)
public abstract class TaczRecipeGroupMixin {
    /**
     * The target's result stack, read after getGroup has already picked its group.
     */
    @Shadow
    private ItemStack result;

    private static final ResourceLocation TACTICAL_AMMO = new ResourceLocation("tacz", "ammo");
    private static final ResourceLocation TACTICAL_EXPLOSIVES = new ResourceLocation("tacz", "explosives");

    @Inject(method = "getGroup", at = @At("RETURN"), cancellable = true, require = 1)
    private void tacticalmilitarybow$legacyAmmoTab(CallbackInfoReturnable<ResourceLocation> callback) {
        // For example, a TacticalArrowItem result in tacz:explosives becomes tacz:ammo; any other
        // group or item keeps its original value.
        if (TaczCompatibility.usesLegacyCategories()
                && result != null
                && result.m_41720_() instanceof TacticalArrowItem
                && TACTICAL_EXPLOSIVES.equals(callback.getReturnValue())) {
            callback.setReturnValue(TACTICAL_AMMO);
        }
    }
}

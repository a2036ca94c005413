/*
 * Blocks mouse scrolling on an external smithing screen, named by string, returning false when its
 * selected recipe list is null or empty; otherwise the screen's own handler runs.
 */
package com.obtavex.standalonebow.client.mixin;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.tacz.guns.client.gui.GunSmithTableScreen", remap = false)
public abstract class TaczSmithingScrollMixin {
    @Shadow
    private List<ResourceLocation> selectedRecipeList;

    @Inject(
            method = {"mouseScrolled(DDD)Z", "m_6050_(DDD)Z"},
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void tacticalmilitarybow$skipEmptyRecipeScroll(
            double mouseX,
            double mouseY,
            double delta,
            CallbackInfoReturnable<Boolean> callback
    ) {
        if (selectedRecipeList == null || selectedRecipeList.isEmpty()) {
            callback.setReturnValue(false);
        }
    }
}

/*
 * Hands out a custom item renderer, creating one BowRenderer on the first request and returning
 * that same object on every later call.
 */
package com.obtavex.standalonebow.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class BowItemExtensions implements IClientItemExtensions {
    private BlockEntityWithoutLevelRenderer renderer;

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        if (this.renderer == null) this.renderer = new BowRenderer<>();
        return this.renderer;
    }
}

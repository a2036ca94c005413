// Stand-in for TaCZ (Timeless and Classics Zero): a plain stand-in written for this project, not the host's code.
package com.tacz.guns.crafting.result;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GunSmithTableResult {
    private ItemStack result;
    private final ResourceLocation group;

    public GunSmithTableResult(ItemStack result, ResourceLocation group) {
        this.result = result;
        this.group = group;
    }

    public ResourceLocation getGroup() { return group; }
}

// Stand-in for Curios 5: a plain stand-in written for this project, not the host's code.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }
}

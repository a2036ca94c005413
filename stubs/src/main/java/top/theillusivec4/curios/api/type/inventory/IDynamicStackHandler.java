// Stand-in for Curios 5: a plain stand-in written for this project, not the host's code.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
}

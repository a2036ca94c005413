// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/**
 * Slot indexes are not checked, so a bad slot throws ArrayIndexOutOfBoundsException rather than
 * Forge's message naming the valid range, and no IItemHandler or NBT saving is offered.
 */
public class ItemStackHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }
    public int getSlotLimit(int slot) { return 64; }
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) { }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack held = stacks[slot];
        if (!held.m_41619_() && !ItemStack.sameItemAndTag(held, stack)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - held.m_41613_();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) {
            if (held.m_41619_()) stacks[slot] = stack.m_255036_(moved);
            else held.grow(moved);
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack held = stacks[slot];
        if (amount <= 0 || held.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, Math.min(held.m_41613_(), held.m_41741_()));
        if (!simulate) {
            stacks[slot] = held.m_255036_(held.m_41613_() - taken);
            onContentsChanged(slot);
        }
        return held.m_255036_(taken);
    }
}

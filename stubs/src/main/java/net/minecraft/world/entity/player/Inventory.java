// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-8 hotbar, 9-35 main, 36-39 armor (feet to head), 40 offhand.
public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[41];
    public final Player owner;
    public int f_35977_;

    public Inventory(Player player) { owner = player; Arrays.fill(items, ItemStack.f_41583_); }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.split(amount);
        if (stack.m_41619_()) items[slot] = ItemStack.f_41583_;
        return taken;
    }
    @Override public void m_6596_() {}
    @Override public boolean stillValid(Player player) { return player == owner && player.m_6084_(); }

    // Merges into the selected slot, the offhand and then matching main stacks, then fills empty main slots;
    // the stack shrinks by what was taken and true means it was taken whole.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        merge(f_35977_, stack); merge(40, stack);
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) merge(i, stack);
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) if (items[i].m_41619_()) {
            int amount = Math.min(stack.m_41613_(), stack.m_41741_());
            items[i] = stack.split(amount);
        }
        return stack.m_41619_();
    }

    private void merge(int slot, ItemStack stack) {
        ItemStack held = items[slot];
        if (held.m_41619_() || !ItemStack.sameItemAndTag(held, stack)) return;
        int amount = Math.min(stack.m_41613_(), Math.min(held.m_41741_(), getMaxStackSize()) - held.m_41613_());
        if (amount > 0) { held.grow(amount); stack.m_41774_(amount); }
    }
}

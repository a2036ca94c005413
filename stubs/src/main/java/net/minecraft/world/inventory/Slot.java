// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public int m_150661_() { return slot; }
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }
    public boolean hasItem() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }
    public void m_6654_() { f_40218_.m_6596_(); }
    public ItemStack remove(int amount) { return f_40218_.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack taken) { m_6654_(); }
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public boolean m_150651_(Player player) { return m_8010_(player) && m_5857_(m_7993_()); }
    public int maxStackSizeFor(ItemStack stack) { return Math.min(f_40218_.getMaxStackSize(), stack.m_41741_()); }
}

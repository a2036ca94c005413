// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) { listeners.add(listener); }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = m_8020_(slot).m_41619_() || amount <= 0 ? ItemStack.f_41583_ : items[slot].split(amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        if (!stack.m_41619_() && stack.m_41613_() > getMaxStackSize()) stack.m_41764_(getMaxStackSize());
        m_6596_();
    }
    public void m_6596_() { for (ContainerListener listener : List.copyOf(listeners)) listener.containerChanged(this); }
    public boolean stillValid(Player player) { return true; }
}

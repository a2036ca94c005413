// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    ItemStack removeItem(int slot, int amount);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean stillValid(Player player);
    default int getMaxStackSize() { return 64; }
}

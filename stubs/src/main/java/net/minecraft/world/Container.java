// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    ItemStack m_7407_(int slot, int amount);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    boolean m_6542_(Player player);
    default int m_6893_() { return 64; }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    public final EnchantmentCategory category;

    /**
     * Drops rarity and slots, while Minecraft keeps both for getRarity and slot lookups.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.category = category; }

    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean m_6591_() { return false; }
    public boolean m_6589_() { return false; }
    public boolean m_6594_() { return true; }
    public boolean m_6592_() { return true; }
    public boolean canEnchant(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}

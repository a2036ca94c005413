/*
 * Very rare BOSS-type enchantment for GUN-category items in the main hand. Of its four boolean
 * queries only m_6591_ returns true, and m_6586_ gives 10.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class WitheredEnchantment extends GunEnchantment {
    public WitheredEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.BOSS);
    }

    public boolean m_6591_() {
        return true;
    }

    public boolean m_6594_() {
        return false;
    }

    public boolean m_6589_() {
        return false;
    }

    public boolean m_6592_() {
        return false;
    }

    public int m_6586_() {
        return 10;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 15 and level 10 gives 105.
        return 15 + (enchantmentLevel - 1) * 10;
    }

    public int m_6175_(int enchantmentLevel) {
        // Ten above m_6183_: 25 up to 115.
        return m_6183_(enchantmentLevel) + 10;
    }
}

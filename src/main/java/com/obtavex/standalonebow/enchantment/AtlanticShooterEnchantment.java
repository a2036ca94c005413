/*
 * Very rare PROJECTILE-type enchantment for GUN-category items in the main hand. Its four boolean
 * queries return fixed answers (true, true, false, false), and m_6586_ gives 1.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class AtlanticShooterEnchantment extends GunEnchantment {
    public AtlanticShooterEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.PROJECTILE);
    }

    public boolean m_6591_() {
        return true;
    }

    public boolean m_6594_() {
        return true;
    }

    public boolean m_6589_() {
        return false;
    }

    public boolean m_6592_() {
        return false;
    }

    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 15, and each further level adds 10.
        return 15 + 10 * (enchantmentLevel - 1);
    }

    public int m_6175_(int enchantmentLevel) {
        // Level 1 gives 25.
        return m_6183_(enchantmentLevel) + 10;
    }
}

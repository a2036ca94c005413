/*
 * Rare PROJECTILE-type enchantment for GUN-category items in the main hand; m_6586_ gives 2.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class AcceleratorEnchantment extends GunEnchantment {
    public AcceleratorEnchantment() {
        super(Rarity.RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.PROJECTILE);
    }

    public int m_6586_() {
        return 2;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 10 and level 2 gives 20.
        return 10 + 10 * (enchantmentLevel - 1);
    }

    public int m_6175_(int enchantmentLevel) {
        // Always 20 above m_6183_: 30 and 40.
        return m_6183_(enchantmentLevel) + 20;
    }
}

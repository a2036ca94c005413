/*
 * Rare AMMO-type enchantment for GUN-category items in the main hand; m_6586_ gives 2.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class QuickHandsEnchantment extends GunEnchantment {
    public QuickHandsEnchantment() {
        super(Rarity.RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.AMMO);
    }

    public int m_6586_() {
        return 2;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 1 and level 2 gives 11.
        return 1 + 10 * (enchantmentLevel - 1);
    }

    public int m_6175_(int enchantmentLevel) {
        return super.m_6183_(enchantmentLevel) + 50;
    }
}

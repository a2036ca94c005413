/*
 * Rare WEAPON-type enchantment for GUN-category items in the main hand, with fixed cost bounds.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class LightweightEnchantment extends GunEnchantment {
    public LightweightEnchantment() {
        super(Rarity.RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.WEAPON);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // A flat 15 at every level.
        return 15;
    }

    public int m_6175_(int enchantmentLevel) {
        // So this is always 35.
        return m_6183_(enchantmentLevel) + 20;
    }
}

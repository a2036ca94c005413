/*
 * Rare PROJECTILE-type enchantment for GUN-category items in the main hand; m_6586_ gives 4.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class PuncturingEnchantment extends GunEnchantment {
    public PuncturingEnchantment() {
        super(Rarity.RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.PROJECTILE);
    }

    public int m_6586_() {
        return 4;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 1 and level 4 gives 31.
        return 1 + 10 * (enchantmentLevel - 1);
    }

    public int m_6175_(int enchantmentLevel) {
        // Ten above m_6183_: 11 through 41.
        return m_6183_(enchantmentLevel) + 10;
    }
}

/*
 * Very rare AMMO-type enchantment for GUN-category items in the main hand; m_6586_ gives 2.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class ReclaimedEnchantment extends GunEnchantment {
    public ReclaimedEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.AMMO);
    }

    public int m_6586_() {
        return 2;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 15 and level 2 gives 25.
        return 15 + 10 * (enchantmentLevel - 1);
    }

    public int m_6175_(int enchantmentLevel) {
        // Ten above m_6183_: 25 and 35.
        return m_6183_(enchantmentLevel) + 10;
    }
}

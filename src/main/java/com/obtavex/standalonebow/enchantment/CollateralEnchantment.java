/*
 * Rare PROJECTILE-type enchantment for GUN-category items in the main hand, with a cost that does
 * not depend on level.
 */
package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class CollateralEnchantment extends GunEnchantment {
    public CollateralEnchantment() {
        super(Rarity.RARE, EnchantmentTypes.GUN, new EquipmentSlot[] {EquipmentSlot.MAINHAND}, Type.PROJECTILE);
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // A flat 10 whatever the level.
        return 10;
    }

    public int m_6175_(int enchantmentLevel) {
        // So this is always 30.
        return m_6183_(enchantmentLevel) + 20;
    }
}

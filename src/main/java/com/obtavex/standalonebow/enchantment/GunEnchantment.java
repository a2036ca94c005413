package com.obtavex.standalonebow.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Common parent of the bow enchantments. The type only groups them; nothing reads it in this version.
 */
public class GunEnchantment extends Enchantment {
    public GunEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, Type type) {
        super(rarity, category, slots);
    }

    public enum Type {
        PROJECTILE,
        BOSS,
        AMMO,
        WEAPON
    }
}

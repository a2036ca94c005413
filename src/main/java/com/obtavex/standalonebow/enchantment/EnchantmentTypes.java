/*
 * Defines the GUN enchantment category, which accepts an item only if it is a CompoundBowItem.
 */
package com.obtavex.standalonebow.enchantment;

import com.obtavex.standalonebow.CompoundBowItem;

import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class EnchantmentTypes {
    public static final EnchantmentCategory GUN = EnchantmentCategory.create(
            "tacticalmilitarybow:gun",
            item -> item instanceof CompoundBowItem
    );

    /**
     * Private, so the class serves only as a holder for its constant.
     */
    private EnchantmentTypes() {
    }
}

/*
 * Turns a stack's enchantment levels into reload, draw, aim, speed, damage and critical values.
 * Each getter reads one enchantment through level and passes it to a formula. level returns 0 for
 * every stack, so each getter yields its level-0 result.
 */
package com.obtavex.standalonebow;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.RegistryObject;

public final class GunEnchantmentHelper {
    private GunEnchantmentHelper() {
    }

    public static int level(ItemStack stack, RegistryObject<Enchantment> enchantment) {
        return 0;
    }

    public static int getReloadInterval(ItemStack stack, int baseInterval) {
        return BowEnchantmentRules.inventoryReloadInterval(baseInterval,
            level(stack, ModEnchantments.QUICK_HANDS));
    }

    public static float getReloadAnimationSpeed(ItemStack stack) {
        // Each level adds 0.2, so level 2 would give 1.4, and level 0 gives 1.0.
        return 1.0F + 0.2F * level(stack, ModEnchantments.QUICK_HANDS);
    }

    public static int getModifiedDrawTick(ItemStack stack, int baseDrawTick) {
        // With drawAnimation off, the draw takes 0 ticks. Otherwise the tick count shrinks by 20%
        // per level and never drops below 1, so a base of 10 at level 0 stays 10 and a base of 0
        // becomes 1.
        return Config.COMMON.drawAnimation.get()
            ? Math.max(1, Math.round(baseDrawTick * (1.0F - 0.2F * level(stack, ModEnchantments.QUICK_HANDS))))
            : 0;
    }

    public static double getAimDownSightSpeed(ItemStack stack) {
        return level(stack, ModEnchantments.LIGHTWEIGHT) > 0 ? 1.5D : 1.0D;
    }

    public static double getProjectileSpeedModifier(ItemStack stack) {
        return BowEnchantmentRules.speedMultiplier(
            level(stack, ModEnchantments.ACCELERATOR));
    }

    public static float getAcceleratorDamage(ItemStack stack, float baseDamage) {
        return BowEnchantmentRules.acceleratorDamage(baseDamage,
            level(stack, ModEnchantments.ACCELERATOR));
    }

    public static float getWitheredDamage(ItemStack stack, float damage) {
        return BowEnchantmentRules.witheredDamage(damage,
            level(stack, ModEnchantments.WITHERED));
    }

    public static float getPuncturingChance(ItemStack stack) {
        return BowEnchantmentRules.criticalChance(
            level(stack, ModEnchantments.PUNCTURING));
    }
}

package com.obtavex.standalonebow;

/** Pure enchantment formulas. */
public final class BowEnchantmentRules {
    private BowEnchantmentRules() { }

    /** Quick Hands shortens the inventory reload interval. */
    public static int inventoryReloadInterval(int base, int quickHands) {
        // The flat cut comes before the percentage. Base 20 at level 2 gives 14 and then 7. At
        // level 1, 17 becomes round(12.75) = 13. The result is never below 1.
        int interval = Math.max(1, base - 3 * quickHands);
        if (quickHands == 1) return Math.max(1, Math.round(interval * 0.75F));
        if (quickHands >= 2) return Math.max(1, Math.round(interval * 0.5F));
        return interval;
    }

    public static double speedMultiplier(int accelerator) {
        return 1.0 + 0.5 * accelerator;
    }

    public static float acceleratorDamage(float damage, int accelerator) {
        // 10% per level, additive: level 3 gives 1.3 times the damage.
        return damage + damage * (0.1F * accelerator);
    }

    public static float witheredDamage(float damage, int withered) {
        // Compounds per level: level 2 gives 1.3225 times the damage.
        return damage * (float) Math.pow(1.15, withered);
    }

    public static float criticalChance(int puncturing) {
        return puncturing * 0.05F;
    }

    /** The loaded arrow is kept only when reclaiming applies and the roll is zero. */
    public static boolean consumeLoadedArrow(int reclaimed, int randomRoll) {
        return reclaimed == 0 || randomRoll != 0;
    }
}

package com.obtavex.standalonebow.client;

public final class BowRecoilMath {
    private BowRecoilMath() {}
    /**
     * Goes from 1.0 unaimed to 0.8 fully aimed.
     */
    public static double adsReduction(float aimProgress) { return 1f - 0.2f * aimProgress; }
    // Quartic ease over the top 20% of the cooldown, quadratic in-out ease below it.
    public static double normal(float cooldownPercent) {
        if (cooldownPercent >= 0.8D) { float p = (1f - cooldownPercent) / 0.2f; return 1f - (p - 1f) * (p - 1f) * (p - 1f) * (p - 1f); }
        // Both parts are 1 at the 0.8 boundary, so the curve has no jump, e.g. 0.4 gives p 0.5 and
        // 0.5.
        float p = cooldownPercent / 0.8f; return p < 0.5D ? 2f * p * p : -1f + (4f - 2f * p) * p;
    }
}

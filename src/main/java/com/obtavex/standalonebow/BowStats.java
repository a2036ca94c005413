/*
 * Holds the bow's fixed tuning numbers for timing, damage and flight, plus the draw-progress
 * formula.
 */
package com.obtavex.standalonebow;

public final class BowStats {
    public static final int MAX_CHARGE = 14, MIN_RELEASE_CHARGE = 7, SHOT_INTERVAL = 10, RELOAD_INTERVAL = 16, DRAW_INTERVAL = 10, PROJECTILE_LIFE = 1000;
    public static final float CHARGE_ANIMATION_SPEED = 20f / MAX_CHARGE, DAMAGE = 20f, HEADSHOT_MULTIPLIER = 1.5f;
    public static final double SPEED = 8d, GRAVITY = -.04d;
    public static final double ARROW_TIP_DISTANCE = 0.3893901290907437;
    private BowStats() {}
    /**
     * Clamps to 0..1: 7 drawn ticks give 7/14 = 0.5, negative ticks give 0, and anything past 14
     * gives 1.
     */
    public static float progress(int drawnTicks) { return Math.min(1f, Math.max(0, drawnTicks) / (float) MAX_CHARGE); }
}

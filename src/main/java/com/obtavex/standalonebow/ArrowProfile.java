/*
 * Fixed numbers and per-kind rules for arrow kinds named by string. The rules cover which kind
 * explodes in lava, which fired kinds can be recovered, and how each kind scales direct damage.
 */
package com.obtavex.standalonebow;

public final class ArrowProfile {
    public static final int POISON_DURATION = 200;
    public static final int FLAME_SECONDS = 10;
    public static final float EXPLOSION_DAMAGE = 50.0F;
    public static final float EXPLOSION_RADIUS = 6.0F;
    public static final int EXPLOSION_TIMEOUT = 600;

    private ArrowProfile() { }

    public static boolean explodesInLava(String kind) {
        return "explosive".equals(kind);
    }

    public static boolean recoverable(String kind, boolean consumed,
                                      boolean creative, boolean ignoreAmmo, boolean infinity) {
        // Example: a consumed normal arrow from a non-creative player is recoverable without
        // infinity but not with it. Explosive and flame arrows are never recoverable, and no arrow
        // is when it was not consumed or ammo is ignored.
        return consumed && !creative && !ignoreAmmo && (!"normal".equals(kind) || !infinity)
                && ("normal".equals(kind) || "piercing".equals(kind)
                || "poison".equals(kind) || "armor_breaker".equals(kind));
    }

    public static float directDamage(String kind, float baseDamage) {
        // Armor breaker arrows ignore baseDamage and always deal a flat 2. For base 8, piercing
        // deals 14, poison and flame deal 4, and any other kind deals 8.
        if ("armor_breaker".equals(kind)) return 2.0F;
        float multiplier = "piercing".equals(kind) ? 1.75F
                : "poison".equals(kind) || "flame".equals(kind) ? 0.5F : 1.0F;
        return baseDamage * multiplier;
    }
}

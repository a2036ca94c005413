/*
 * Lookup and arithmetic for armor breaking. It maps a material name to a hit count, splits a
 * maximum durability into per-hit wear, and maps a scaled hit height to an armor region.
 */
package com.obtavex.standalonebow;

public final class ArmorBreakProfile {
    private ArmorBreakProfile() { }

    public static int hits(String material) {
        // Any material not listed gives 0, which ArmorBreaker treats as having no hit profile.
        return switch (material) {
            case "netherite" -> 5;
            case "diamond" -> 4;
            case "iron" -> 3;
            case "gold", "chainmail" -> 2;
            default -> 0;
        };
    }

    public static int wear(int maximum, int hits) {
        // This is ceiling division. For example, maximum 100 with 3 hits gives (100 + 2) / 3 = 34,
        // so three hits always reach the maximum. The long cast keeps maximum + hits - 1 from
        // overflowing.
        return maximum <= 0 || hits <= 0
                ? 0
                : (int) (((long) maximum + hits - 1) / hits);
    }

    /** 0=head, 1=chest, 2=legs, 3=feet. */
    public static int region(double height, boolean headshot) {
        if (headshot || height >= 0.8) return 0;
        return height >= 0.45 ? 1 : height >= 0.15 ? 2 : 3;
    }
}

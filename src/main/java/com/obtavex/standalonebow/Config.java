/*
 * Declares the mod's common Forge config: a spec built together with a Common holder whose typed
 * values read the live settings. The static block builds both at class load, so SPEC is what gets
 * registered and COMMON is what the rest of the code reads. Keys sit in the sections gameplay,
 * gameplay.griefing and world.
 */
package com.obtavex.standalonebow;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

public final class Config {
    public static final Common COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure runs the Common constructor against the builder and returns the holder and the
        // finished spec as a pair, so both refer to the same defined keys.
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    private Config() {
    }

    public static final class Common {
        public final BooleanValue gunDurability;
        public final BooleanValue gunJamming;
        public final BooleanValue underwaterFiring;
        public final BooleanValue gunAdvantage;
        public final BooleanValue enableHeadShots;
        public final BooleanValue mobsDropHelmets;
        public final BooleanValue playersDropHelmets;
        public final BooleanValue ignoreLeaves;
        public final BooleanValue enableKnockback;
        public final BooleanValue improvedHitboxes;
        public final BooleanValue setFireToBlocks;
        public final BooleanValue enableGlassBreaking;
        public final BooleanValue enableWoodBreaking;
        public final BooleanValue fragileBlockDrops;
        public final BooleanValue drawAnimation;
        public final DoubleValue growBoundingBoxAmount;
        public final DoubleValue criticalDamageMultiplier;
        public final DoubleValue fragileBlockBreakChance;
        public final DoubleValue woodBlockBreakChance;
        public final IntValue playerGunfireVolume;

        Common(ForgeConfigSpec.Builder builder) {
            builder.push("gameplay");
            gunDurability = builder.define("gunDurability", true);
            gunJamming = builder.define("gunJamming", true);
            underwaterFiring = builder.define("underwaterFiring", false);
            gunAdvantage = builder.define("gunAdvantage", true);
            enableHeadShots = builder.define("enableHeadShots", true);
            mobsDropHelmets = builder.define("mobsDropHelmets", true);
            playersDropHelmets = builder.define("playersDropHelmets", true);
            ignoreLeaves = builder.define("ignoreLeaves", true);
            enableKnockback = builder.define("enableKnockback", true);
            improvedHitboxes = builder.define("improvedHitboxes", false);
            drawAnimation = builder.define("drawAnimation", true);
            // Bounds are enforced by Forge; out-of-range file values are clamped to the nearest bound.
            growBoundingBoxAmount = builder.defineInRange("growBoundingBoxAmount", 0.3D, 0.0D, 1.0D);
            // The only upper limit is Double.MAX_VALUE, and the floor of 1.0 keeps the multiplier
            // from going below one.
            criticalDamageMultiplier = builder.defineInRange("criticalDamageMultiplier", 1.5D, 1.0D,
                Double.MAX_VALUE);

            // Pushed without popping gameplay first, so griefing is nested inside it as
            // gameplay.griefing.
            builder.push("griefing");
            setFireToBlocks = builder.define("setFireToBlocks", true);
            enableGlassBreaking = builder.define("enableGlassBreaking", true);
            enableWoodBreaking = builder.define("enableWoodBreaking", true);
            fragileBlockDrops = builder.define("fragileBlockDrops", true);
            // Both chances are bounded as probabilities from 0 to 1, defaulting to 1.0 for fragile
            // blocks and 0.1 for wood.
            fragileBlockBreakChance = builder.defineInRange("fragileBlockBreakChance", 1.0D, 0.0D, 1.0D);
            woodBlockBreakChance = builder.defineInRange("woodBlockBreakChance", 0.1D, 0.0D, 1.0D);

            // Pops both the griefing and gameplay levels so that world starts at the top level; a
            // single pop would nest it under gameplay.
            builder.pop(2);
            builder.push("world");
            playerGunfireVolume = builder.defineInRange("playerGunfireVolume", 8, 1, 10);
            builder.pop();
        }
    }
}

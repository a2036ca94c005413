/*
 * Tests the bow's rules without a world. They cover the BowTiming state machine through press,
 * release, reload, tick and cancel, the 14-tick draw curve, ArrowProfile's per-kind rules, the
 * enchantment formulas and GunEnchantmentHelper at level zero. Each test makes its own BowTiming
 * and passes tick numbers by hand, so each expected value traces back to those numbers.
 */
package com.obtavex.standalonebow;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BowRulesTest {
    @Test
    void pressStartsChargeOnlyFromIdleAndChargeIsClamped() {
        BowTiming t = new BowTiming();
        // A release while idle fires nothing.
        assertEquals(0F, t.release(100));
        assertTrue(t.press(100));
        assertEquals(BowTiming.Phase.CHARGING, t.phase());
        // While charging, neither a second press nor a reload is accepted.
        assertFalse(t.press(101));
        assertFalse(t.reload(101));
        // Charge before the press tick is 0, 7 ticks in it is 0.5, and long past the draw it is
        // capped at 1.
        assertEquals(0F, t.charge(99));
        assertEquals(0.5F, t.charge(107));
        assertEquals(1F, t.charge(500));
        t.cancel();
        assertEquals(BowTiming.Phase.IDLE, t.phase());
        assertEquals(0F, t.release(120));
    }

    @Test
    void earlyReleaseFiresNothingAndStartsNoCooldown() {
        BowTiming t = new BowTiming();
        t.press(100);
        // Six ticks after the press is too early, so the release fires nothing and the bow is
        // ready at that same tick.
        assertEquals(0F, t.release(106));
        assertEquals(BowTiming.Phase.IDLE, t.phase());
        assertTrue(t.ready(106));
        t.press(106);
        assertEquals(0.5F, t.release(113));
    }

    @Test
    void lateReleaseFiresAtFullCharge() {
        BowTiming t = new BowTiming();
        t.press(0);
        // 40 ticks is far past the 14-tick draw, so the release gives 1.
        assertEquals(1F, t.release(40));
    }

    @Test
    void cooldownRejectsReleasesForTenTicksWithoutBeingExtended() {
        BowTiming t = new BowTiming();
        t.press(0);
        assertEquals(0.5F, t.release(7));
        // A 0.5 release at tick 7 blocks readiness until tick 17, ten ticks on.
        assertFalse(t.ready(16));
        assertTrue(t.ready(17));
        t.press(8);
        // A press at 8 falls inside that window, so its release at 16 gives 0 without pushing the
        // end back. The press at 10 then releases for 0.5 at 17.
        assertEquals(0F, t.release(16));
        assertEquals(BowTiming.Phase.IDLE, t.phase());
        t.press(10);
        assertEquals(0.5F, t.release(17));
    }

    @Test
    void reloadEndsOnlyAfterStrictlyMoreTicksThanItsInterval() {
        BowTiming t = new BowTiming();
        // Reloading blocks press and reload, and charge stays 0.
        assertTrue(t.reload(100));
        assertEquals(BowTiming.Phase.RELOADING, t.phase());
        assertFalse(t.press(101));
        assertFalse(t.reload(101));
        assertEquals(0F, t.charge(110));
        assertFalse(t.tick(116));
        // tick reports the end once, at 117, and false on the next tick. A reload with interval 0
        // ends at 202.
        assertTrue(t.tick(117));
        assertEquals(BowTiming.Phase.IDLE, t.phase());
        assertFalse(t.tick(118));
        t.reload(200, 0);
        assertFalse(t.tick(201));
        assertTrue(t.tick(202));
    }

    @Test
    void progressIsClampedDrawFractionOfFourteenTicks() {
        // Values outside 0 to 14 clamp to 0 or 1.
        assertEquals(0F, BowStats.progress(-3));
        assertEquals(0.5F, BowStats.progress(7));
        assertEquals(1F, BowStats.progress(14));
        assertEquals(1F, BowStats.progress(30));
    }

    @Test
    void onlyExplosiveArrowsExplodeInLava() {
        assertTrue(ArrowProfile.explodesInLava("explosive"));
        assertFalse(ArrowProfile.explodesInLava("flame"));
    }

    @Test
    void onlyConsumedSurvivalNonInfiniteRecoverableKindsAreRecoverable() {
        // Arguments are the kind and four flags. For normal only true, false, false, false returns
        // true, and flipping any single flag makes it false.
        assertTrue(ArrowProfile.recoverable("normal", true, false, false, false));
        assertFalse(ArrowProfile.recoverable("normal", false, false, false, false));
        assertFalse(ArrowProfile.recoverable("normal", true, true, false, false));
        assertFalse(ArrowProfile.recoverable("normal", true, false, true, false));
        assertFalse(ArrowProfile.recoverable("normal", true, false, false, true));
        // These kinds stay recoverable with the last flag set, while explosive, flame and an
        // unknown kind are never recoverable here.
        for (String kind : new String[] {"piercing", "poison", "armor_breaker"})
            assertTrue(ArrowProfile.recoverable(kind, true, false, false, true), kind);
        for (String kind : new String[] {"explosive", "flame", "unknown"})
            assertFalse(ArrowProfile.recoverable(kind, true, false, false, false), kind);
    }

    @Test
    void directDamageScalesByKind() {
        // Armor_breaker turns 40 into 2, piercing turns 20 into 35, poison and flame halve it, and
        // normal and explosive keep it.
        assertEquals(2F, ArrowProfile.directDamage("armor_breaker", 40F));
        assertEquals(35F, ArrowProfile.directDamage("piercing", 20F));
        assertEquals(10F, ArrowProfile.directDamage("poison", 20F));
        assertEquals(10F, ArrowProfile.directDamage("flame", 20F));
        assertEquals(20F, ArrowProfile.directDamage("normal", 20F));
        assertEquals(20F, ArrowProfile.directDamage("explosive", 20F));
    }

    @Test
    void quickHandsCutsFlatThenByPercentageNeverBelowOne() {
        // Levels 0, 1, 2 and 5 turn 20 into 20, 13, 7 and 3. The result never drops below 1, even
        // from a base of 0.
        assertEquals(20, BowEnchantmentRules.inventoryReloadInterval(20, 0));
        assertEquals(13, BowEnchantmentRules.inventoryReloadInterval(20, 1));
        assertEquals(7, BowEnchantmentRules.inventoryReloadInterval(20, 2));
        assertEquals(3, BowEnchantmentRules.inventoryReloadInterval(20, 5));
        assertEquals(1, BowEnchantmentRules.inventoryReloadInterval(0, 0));
        assertEquals(1, BowEnchantmentRules.inventoryReloadInterval(2, 1));
        assertEquals(1, BowEnchantmentRules.inventoryReloadInterval(1, 2));
    }

    @Test
    void damageAndSpeedEnchantmentFormulas() {
        assertEquals(1.0, BowEnchantmentRules.speedMultiplier(0));
        assertEquals(2.0, BowEnchantmentRules.speedMultiplier(2));
        assertEquals(13F, BowEnchantmentRules.acceleratorDamage(10F, 3), 1e-4F);
        // 13.225 is 10 × 1.15 × 1.15 for level 2, and level 0 leaves 10 unchanged.
        assertEquals(13.225F, BowEnchantmentRules.witheredDamage(10F, 2), 1e-4F);
        assertEquals(10F, BowEnchantmentRules.witheredDamage(10F, 0));
        assertEquals(0.15F, BowEnchantmentRules.criticalChance(3), 1e-6F);
    }

    @Test
    void loadedArrowIsKeptOnlyWithReclaimedAndAZeroRoll() {
        // Only a nonzero first argument with a zero second keeps the arrow.
        assertTrue(BowEnchantmentRules.consumeLoadedArrow(0, 0));
        assertFalse(BowEnchantmentRules.consumeLoadedArrow(1, 0));
        assertTrue(BowEnchantmentRules.consumeLoadedArrow(1, 3));
    }

    @Test
    void gunEnchantmentHelperAppliesEveryRuleAtLevelZero() {
        // With this stack every getter returns its input or a neutral 1 or 0. The one exception is
        // a draw tick of 0, which comes back as 1.
        ItemStack stack = ItemStack.f_41583_;
        assertEquals(16, GunEnchantmentHelper.getReloadInterval(stack, 16));
        assertEquals(1F, GunEnchantmentHelper.getReloadAnimationSpeed(stack));
        assertEquals(10, GunEnchantmentHelper.getModifiedDrawTick(stack, 10));
        assertEquals(1, GunEnchantmentHelper.getModifiedDrawTick(stack, 0));
        assertEquals(1.0, GunEnchantmentHelper.getAimDownSightSpeed(stack));
        assertEquals(1.0, GunEnchantmentHelper.getProjectileSpeedModifier(stack));
        assertEquals(20F, GunEnchantmentHelper.getAcceleratorDamage(stack, 20F));
        assertEquals(20F, GunEnchantmentHelper.getWitheredDamage(stack, 20F));
        assertEquals(0F, GunEnchantmentHelper.getPuncturingChance(stack));
    }
}

/*
 * Tests the client rules as plain functions of their arguments, without loading the game. The
 * rules covered are recoil scaling and the recoil curve, a zero-padded counter string, sector
 * picking on the arrow wheel, input gating, the draw lock timer, and visibility of the bow in
 * hand, on the back, and of the arrow models.
 */
package com.obtavex.standalonebow.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BowClientRulesTest {
    @Test
    void aimingReducesRecoilToEightyPercent() {
        // The values checked fall on a straight line from 1.0 with no aim to 0.8 at full aim, with
        // 0.9 halfway.
        assertEquals(1.0, BowRecoilMath.adsReduction(0F), 1e-6);
        assertEquals(0.9, BowRecoilMath.adsReduction(0.5F), 1e-6);
        assertEquals(0.8, BowRecoilMath.adsReduction(1F), 1e-6);
    }

    @Test
    void recoilCurveRisesInOutToOneAtEightyPercentThenFallsQuartically() {
        // Before the peak, the points checked match 2x² with x = t/0.8, so 0.2 gives x = 0.25 and
        // 0.125. After the peak they match 1 − u⁴ with u = (t − 0.8)/0.2, so 0.9 gives u = 0.5 and
        // 0.9375.
        assertEquals(0.0, BowRecoilMath.normal(0F), 1e-6);
        assertEquals(0.125, BowRecoilMath.normal(0.2F), 1e-5);
        assertEquals(0.5, BowRecoilMath.normal(0.4F), 1e-5);
        assertEquals(1.0, BowRecoilMath.normal(0.8F), 1e-5);
        // Just below the peak the value is already within 1e-3 of 1, so the two pieces meet
        // without a jump.
        assertEquals(1.0, BowRecoilMath.normal(0.7999F), 1e-3);
        assertEquals(0.9375, BowRecoilMath.normal(0.9F), 1e-4);
        assertEquals(0.0, BowRecoilMath.normal(1F), 1e-6);
    }

    @Test
    void counterPadsWithZerosAfterTheSignAndNeverCuts() {
        // The width of 3 includes the sign, so -7 becomes -07, and longer numbers are kept whole.
        BowCounterText c = new BowCounterText(3);
        assertEquals("000", c.get(0));
        assertEquals("007", c.get(7));
        assertEquals("-07", c.get(-7));
        assertEquals("12345", c.get(12345));
        assertEquals("-1234", c.get(-1234));
    }

    @Test
    void counterReusesItsStringUntilTheValueChanges() {
        BowCounterText c = new BowCounterText(2);
        String first = c.get(5);
        // Asking again for the same value returns the same String instance.
        assertSame(first, c.get(5));
        assertEquals("06", c.get(6));
    }

    @Test
    void wheelPicksSectorsClockwiseFromTheTopWithinTheRing() {
        // The arguments are offsets from the centre, an inner radius of 10, an outer radius of 50
        // and a sector count. Negative y is up, so (0, -30) is sector 0, and the indexes go
        // clockwise.
        assertEquals(0, ArrowWheelLayout.selected(0, -30, 10, 50, 4));
        assertEquals(1, ArrowWheelLayout.selected(30, 0, 10, 50, 4));
        assertEquals(2, ArrowWheelLayout.selected(0, 30, 10, 50, 4));
        assertEquals(3, ArrowWheelLayout.selected(-30, 0, 10, 50, 4));
        // Near the diagonals, a point falls toward its larger coordinate: (10, -11) stays in the
        // top sector, while (11, -10) goes to the right one.
        assertEquals(0, ArrowWheelLayout.selected(10, -11, 10, 50, 4));
        assertEquals(1, ArrowWheelLayout.selected(11, -10, 10, 50, 4));
        assertEquals(0, ArrowWheelLayout.selected(-10, -11, 10, 50, 4));
        assertEquals(3, ArrowWheelLayout.selected(-11, -10, 10, 50, 4));
        // With one sector, every point in the ring is sector 0.
        assertEquals(0, ArrowWheelLayout.selected(30, 30, 10, 50, 1));
    }

    @Test
    void wheelSelectsNothingOutsideTheRingOrWithoutSectors() {
        // Both radii are inclusive: distances of 10 and 50 select a sector, while 9.9 and 50.1
        // give -1, as do zero sectors or a NaN offset.
        assertEquals(0, ArrowWheelLayout.selected(0, -10, 10, 50, 4));
        assertEquals(0, ArrowWheelLayout.selected(0, -50, 10, 50, 4));
        assertEquals(-1, ArrowWheelLayout.selected(0, -9.9, 10, 50, 4));
        assertEquals(-1, ArrowWheelLayout.selected(0, -50.1, 10, 50, 4));
        assertEquals(-1, ArrowWheelLayout.selected(0, -30, 10, 50, 0));
        assertEquals(-1, ArrowWheelLayout.selected(Double.NaN, -30, 10, 50, 4));
    }

    @Test
    void inputCountsAsInGameOnlyWhenAllFourConditionsHold() {
        // Setting any single argument to false makes inGame false.
        assertTrue(BowInputGate.inGame(true, true, true, true));
        assertFalse(BowInputGate.inGame(false, true, true, true));
        assertFalse(BowInputGate.inGame(true, false, true, true));
        assertFalse(BowInputGate.inGame(true, true, false, true));
        assertFalse(BowInputGate.inGame(true, true, true, false));
    }

    @Test
    void releaseIsCancelledWithoutBowOutOfGameOrWhileDrawing() {
        // Release is cancelled when the first or second argument is false, or when the third is
        // true.
        assertFalse(BowInputGate.cancelRelease(true, true, false));
        assertTrue(BowInputGate.cancelRelease(false, true, false));
        assertTrue(BowInputGate.cancelRelease(true, false, false));
        assertTrue(BowInputGate.cancelRelease(true, true, true));
    }

    @Test
    void drawLockHoldsForDrawTimerTicksAndRestartsOnEquip() {
        // With tick(2), the lock reports drawing after the first and second calls and not after
        // the third. tick(0) leaves it unset, and equip() makes the next tick(2) start it again.
        BowDrawLock lock = new BowDrawLock();
        lock.tick(0);
        assertFalse(lock.drawing());
        lock.tick(2);
        assertTrue(lock.drawing());
        lock.tick(2);
        assertTrue(lock.drawing());
        lock.tick(2);
        assertFalse(lock.drawing());
        lock.equip();
        lock.tick(2);
        assertTrue(lock.drawing());
    }

    @Test
    void onlyATacticalBowInTheOffhandIsHidden() {
        // Setting either argument to false turns hide off.
        assertTrue(BowHandVisibility.hide(true, true));
        assertFalse(BowHandVisibility.hide(false, true));
        assertFalse(BowHandVisibility.hide(true, false));
    }

    @Test
    void backShowsVisibleBowsAndOnlyUnselectedHotbarSlotZero() {
        // showOnBack needs its first argument true and the other two false. showHotbarOnBack also
        // needs the first argument to be slot 0 and the second to differ from it.
        assertTrue(BowHandVisibility.showOnBack(true, false, false));
        assertFalse(BowHandVisibility.showOnBack(false, false, false));
        assertFalse(BowHandVisibility.showOnBack(true, true, false));
        assertFalse(BowHandVisibility.showOnBack(true, false, true));
        assertTrue(BowHandVisibility.showHotbarOnBack(0, 3, true, false, false));
        assertFalse(BowHandVisibility.showHotbarOnBack(0, 0, true, false, false));
        assertFalse(BowHandVisibility.showHotbarOnBack(1, 0, true, false, false));
        assertFalse(BowHandVisibility.showHotbarOnBack(0, 3, false, false, false));
    }

    @Test
    void reloadArrowShowsOnlyInFirstPersonReloadWithAPositiveFiniteScale() {
        // Each scale must be finite and above a small threshold, so 0.0001 fails and 0.0002
        // passes. Negative values fail, and the state has to be "reload".
        assertTrue(BowArrowVisibility.reloadVisible(true, "reload", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.reloadVisible(false, "reload", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.reloadVisible(true, "draw", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.reloadVisible(true, "reload", Float.POSITIVE_INFINITY, 1F, 1F));
        assertFalse(BowArrowVisibility.reloadVisible(true, "reload", 1F, Float.POSITIVE_INFINITY, 1F));
        assertFalse(BowArrowVisibility.reloadVisible(true, "reload", 1F, 1F, Float.POSITIVE_INFINITY));
        assertFalse(BowArrowVisibility.reloadVisible(true, "reload", 1F, 1F, 0.0001F));
        assertTrue(BowArrowVisibility.reloadVisible(true, "reload", 1F, 1F, 0.0002F));
        assertFalse(BowArrowVisibility.reloadVisible(true, "reload", -1F, 1F, 1F));
    }

    @Test
    void loadedArrowShowsInFirstPersonOutsideReloadWithAPositiveFiniteScale() {
        // visible adds one more flag and flips the state rule, so idle passes and reload fails.
        // NaN fails just as infinity does.
        assertTrue(BowArrowVisibility.visible(true, true, "idle", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.visible(false, true, "idle", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.visible(true, false, "idle", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.visible(true, true, "reload", 1F, 1F, 1F));
        assertFalse(BowArrowVisibility.visible(true, true, "idle", 1F, Float.NaN, 1F));
        assertFalse(BowArrowVisibility.visible(true, true, "idle", 1F, 1F, Float.POSITIVE_INFINITY));
        assertFalse(BowArrowVisibility.visible(true, true, "idle", 0.0001F, 1F, 1F));
    }
}

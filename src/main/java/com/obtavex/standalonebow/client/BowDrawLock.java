/*
 * Counts ticks after equip up to a draw timer and reports drawing while the count is still below
 * it.
 */
package com.obtavex.standalonebow.client;

public final class BowDrawLock {
    private int drawnTicks;
    private boolean drawing;

    public void equip() {
        drawnTicks = 0;
        drawing = false;
    }

    /**
     * With drawTimer 3, the first three calls leave drawing true and the count at 3. The fourth
     * call turns it false. A timer of 0 never starts drawing.
     */
    public void tick(int drawTimer) {
        if (drawnTicks >= drawTimer) drawing = false;
        if (!drawing && drawnTicks < drawTimer) drawing = true;
        if (drawing && drawnTicks < drawTimer) ++drawnTicks;
    }

    public boolean drawing() {
        return drawing;
    }
}

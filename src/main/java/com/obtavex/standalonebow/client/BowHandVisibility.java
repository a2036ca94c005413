/*
 * Pure predicates that decide when a bow is hidden in the hand or shown on a player's back.
 */
package com.obtavex.standalonebow.client;

public final class BowHandVisibility {
    private BowHandVisibility() {
    }

    public static boolean hide(boolean offhand, boolean tacticalBow) {
        return offhand && tacticalBow;
    }

    public static boolean showOnBack(boolean offhandBow, boolean invisible, boolean spectator) {
        return offhandBow && !invisible && !spectator;
    }

    public static boolean showHotbarOnBack(int slot, int selectedSlot, boolean bow, boolean invisible, boolean spectator) {
        // Only hotbar slot 0 counts, and only while another slot is selected. For example, a bow
        // in slot 0 shows on the back while slot 2 is held.
        return slot == 0 && selectedSlot != slot && showOnBack(bow, invisible, spectator);
    }
}

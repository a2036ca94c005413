/*
 * Pure boolean gates: inGame holds only when all four flags are true, and cancelRelease is true
 * when the bow is inactive, input is not in game, or a draw is in progress.
 */
package com.obtavex.standalonebow.client;

public final class BowInputGate {
    private BowInputGate() {
    }

    public static boolean inGame(
            boolean windowActive,
            boolean mouseGrabbed,
            boolean screenAbsent,
            boolean overlayAbsent
    ) {
        return windowActive && mouseGrabbed && screenAbsent && overlayAbsent;
    }

    public static boolean cancelRelease(boolean bowActive, boolean inGame, boolean drawing) {
        return !bowActive || !inGame || drawing;
    }
}

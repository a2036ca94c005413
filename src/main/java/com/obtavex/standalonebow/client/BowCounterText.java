/*
 * Zero-pads an int to a minimum width for display. It caches the last value and its string, so
 * repeated calls with the same value reuse the text.
 */
package com.obtavex.standalonebow.client;

public final class BowCounterText {
    private final int digits;
    private int previous;
    private String text;

    public BowCounterText(int digits) {
        this.digits = digits;
    }

    public String get(int value) {
        // The null check makes the first call compute the text even when the value equals the
        // default previous of 0.
        if (text != null && value == previous) return text;
        previous = value;
        String raw = Integer.toString(value);
        // The width includes the minus sign. With digits 3, 7 gives "007", -5 gives raw "-5" and
        // one zero, so "-05", and 1234 is left unpadded.
        String zeros = "0".repeat(Math.max(0, digits - raw.length()));
        // Keep the minus sign ahead of the zero padding
        text = value < 0 ? "-" + zeros + raw.substring(1) : zeros + raw;
        return text;
    }
}

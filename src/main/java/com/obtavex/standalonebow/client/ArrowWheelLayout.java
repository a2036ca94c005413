/*
 * Maps a pointer offset from the wheel's center to a ring sector index, or -1 when none applies.
 */
package com.obtavex.standalonebow.client;

public final class ArrowWheelLayout {
    private ArrowWheelLayout() {}

    public static int selected(double dx, double dy, double inner, double outer, int count) {
        double radius = Math.hypot(dx, dy);
        if (!Double.isFinite(radius) || count <= 0 || radius < inner || radius > outer) return -1;
        // Shifts angles so straight up lands mid-sector 0: with count 4, up gives π/4, which is
        // index 0.
        double angle = Math.atan2(dy, dx) + Math.PI / 2 + Math.PI / count;
        angle = ((angle % (Math.PI * 2)) + (Math.PI * 2)) % (Math.PI * 2);
        return Math.min(count - 1, (int) (angle / (Math.PI * 2 / count)));
    }
}

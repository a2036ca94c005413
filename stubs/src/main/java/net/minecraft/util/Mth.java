// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.util;

public class Mth {
    /**
     * Minecraft's Mth.sin and Mth.cos read a 65536-entry lookup table, so they differ slightly
     * from these exact Math results.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static float m_14177_(float degrees) { float d = degrees % 360.0F; if (d >= 180.0F) d -= 360.0F; if (d < -180.0F) d += 360.0F; return d; }
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
    public static float m_14121_(float value, float limit, float step) { return value < limit ? Math.min(value + step, limit) : Math.max(value - step, limit); }
}

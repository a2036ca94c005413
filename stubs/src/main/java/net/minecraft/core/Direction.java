// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core;

import org.joml.Quaternionf;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }
    public Direction opposite() { return values()[ordinal() ^ 1]; }
    /**
     * A zero vector returns DOWN here; the real method starts from Float.MIN_VALUE and returns
     * NORTH.
     */
    public static Direction nearest(double x, double y, double z) {
        Direction best = NORTH; double most = -Double.MAX_VALUE;
        for (Direction d : values()) { double dot = d.x * x + d.y * y + d.z * z; if (dot > most) { most = dot; best = d; } }
        return best;
    }
    public Quaternionf m_253075_() {
        return switch (this) {
            case DOWN -> new Quaternionf().rotationX((float) Math.PI);
            case UP -> new Quaternionf();
            case NORTH -> new Quaternionf().rotationX((float) -Math.PI / 2);
            case SOUTH -> new Quaternionf().rotationX((float) Math.PI / 2);
            case WEST -> new Quaternionf().rotationZ((float) Math.PI / 2);
            case EAST -> new Quaternionf().rotationZ((float) -Math.PI / 2);
        };
    }
}

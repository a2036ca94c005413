// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    private static final Direction[][] FACES = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB m_82386_(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82383_(Vec3 v) { return m_82386_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82400_(double v) { return m_82377_(v, v, v); }
    public AABB m_82363_(double x, double y, double z) {
        return new AABB(f_82288_ + Math.min(x, 0), f_82289_ + Math.min(y, 0), f_82290_ + Math.min(z, 0), f_82291_ + Math.max(x, 0), f_82292_ + Math.max(y, 0), f_82293_ + Math.max(z, 0));
    }
    public AABB m_82369_(Vec3 v) { return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); }
    public boolean intersects(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }
    public boolean contains(double x, double y, double z) { return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_; }
    public boolean contains(Vec3 v) { return contains(v.f_82479_, v.f_82480_, v.f_82481_); }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        Object[] hit = entry(from, to);
        return hit == null ? Optional.empty() : Optional.of((Vec3) hit[0]);
    }

    public static BlockHitResult clipAll(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        Object[] best = null;
        for (AABB box : boxes) {
            Object[] hit = box.m_82386_(pos.getX(), pos.getY(), pos.getZ()).entry(from, to);
            if (hit != null && (best == null || (double) hit[2] < (double) best[2])) best = hit;
        }
        return best == null ? null : new BlockHitResult((Vec3) best[0], (Direction) best[1], pos, false);
    }

    private Object[] entry(Vec3 from, Vec3 to) {
        double[] f = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - f[0], to.f_82480_ - f[1], to.f_82481_ - f[2]};
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double bestT = Double.MAX_VALUE; Direction face = null;
        for (int a = 0; a < 3; a++) {
            // Any nonzero delta counts as moving along the axis here, while Minecraft skips axes
            // whose delta is within 1.0E-7 of zero.
            if (d[a] == 0) continue;
            double t = ((d[a] > 0 ? lo[a] : hi[a]) - f[a]) / d[a];
            if (t < 0 || t > 1 || t >= bestT) continue;
            boolean inside = true;
            for (int b = 0; b < 3; b++) {
                if (b == a) continue;
                double p = f[b] + t * d[b];
                if (p < lo[b] - 1.0E-7 || p > hi[b] + 1.0E-7) inside = false;
            }
            if (inside) { bestT = t; face = FACES[a][d[a] > 0 ? 0 : 1]; }
        }
        return face == null ? null : new Object[] {new Vec3(f[0] + bestT * d[0], f[1] + bestT * d[1], f[2] + bestT * d[2]), face, bestT};
    }
    @Override public boolean equals(Object o) { return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_ && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_; }
    @Override public int hashCode() { return java.util.Arrays.hashCode(new double[] {f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_}); }
    @Override public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}

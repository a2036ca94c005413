// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class VoxelShape {
    private final List<AABB> boxes;

    protected VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    public boolean m_83281_() { return boxes.isEmpty(); }
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        if (boxes.isEmpty()) return null;
        // Unlike Minecraft, this tests the start point itself, not a point nudged toward to, and
        // rejects no short segment.
        Vec3 local = from.m_82520_(-pos.getX(), -pos.getY(), -pos.getZ());
        for (AABB box : boxes) {
            if (box.contains(local)) {
                Vec3 d = to.m_82546_(from);
                return new BlockHitResult(from, Direction.nearest(d.f_82479_, d.f_82480_, d.f_82481_).opposite(), pos, true);
            }
        }
        return AABB.clipAll(boxes, from, to, pos);
    }
}

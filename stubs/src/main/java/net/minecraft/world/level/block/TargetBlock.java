// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class TargetBlock extends Block {
    public TargetBlock(float hardness, SoundType sound) { super(hardness, sound, true); }
    private static int m_57391_(LevelAccessor level, BlockState state, BlockHitResult hit, Entity entity) {
        BlockPos pos = hit.m_82425_();
        Vec3 v = hit.m_82450_();
        double fx = Math.abs(v.f_82479_ - pos.getX() - 0.5), fy = Math.abs(v.f_82480_ - pos.getY() - 0.5), fz = Math.abs(v.f_82481_ - pos.getZ() - 0.5);
        double off = switch (hit.m_82434_().ordinal() / 2) { case 0 -> Math.max(fx, fz); case 1 -> Math.max(fx, fy); default -> Math.max(fy, fz); };
        int power = Math.max(1, (int) Math.ceil(15.0 * Math.max(0.0, Math.min(1.0, (0.5 - off) / 0.5))));
        // Always waits 20 ticks and stores no power in the state, while Minecraft waits 20 only
        // for arrows and 8 otherwise.
        level.m_186460_(pos, state.m_60734_(), 20);
        return power;
    }
}

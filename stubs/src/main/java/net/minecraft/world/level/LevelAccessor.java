// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockGetter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    void m_186460_(BlockPos pos, Block block, int delay);
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(SoundType sound) { super(0.0F, sound, false, true, null); }
    /**
     * Always plain fire here, while Minecraft gives soul fire above soul-fire base blocks.
     */
    public static BlockState m_49245_(BlockGetter level, BlockPos pos) { return Blocks.FIRE.m_49966_(); }
    public static boolean m_49255_(Level level, BlockPos pos, Direction face) {
        if (!level.m_8055_(pos).m_60795_()) return false;
        for (Direction d : Direction.values()) if (!level.m_8055_(pos.m_121945_(d)).m_60812_(level, pos.m_121945_(d)).m_83281_()) return true;
        return false;
    }
}

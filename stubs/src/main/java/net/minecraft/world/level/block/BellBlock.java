// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class BellBlock extends Block implements EntityBlock {
    public BellBlock(float hardness, SoundType sound) { super(hardness, sound, true); }
    public boolean m_49712_(Level level, BlockPos pos, Direction face) {
        level.m_5594_(null, pos, SoundEvent.m_262824_(new ResourceLocation("block.bell.use")), SoundSource.BLOCKS, 2.0F, 1.0F);
        return true;
    }
}

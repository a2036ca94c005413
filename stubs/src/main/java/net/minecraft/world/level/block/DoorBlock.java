// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// A door has two states, shut (the default) and open; using it swings it to the other.
public class DoorBlock extends Block {
    private final BlockState open = new BlockState(this);

    public DoorBlock(float hardness, SoundType sound) { super(hardness, sound, true); }
    public boolean open(BlockState state) { return state == open; }
    @Override public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        level.setBlockAndUpdate(pos, open(state) ? m_49966_() : open);
        return InteractionResult.sidedSuccess(level.f_46443_);
    }
}

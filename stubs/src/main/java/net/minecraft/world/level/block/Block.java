// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class Block implements ItemLike {
    private final float hardness;
    private final SoundType sound;
    private final boolean solid;
    private final boolean replaceable;
    private final FluidState fluid;
    private final BlockState defaultState;
    protected Item item;

    public Block(float hardness, SoundType sound, boolean solid, boolean replaceable, FluidState fluid) {
        this.hardness = hardness; this.sound = sound; this.solid = solid; this.replaceable = replaceable; this.fluid = fluid;
        defaultState = new BlockState(this);
    }
    public Block(float hardness, SoundType sound, boolean solid) { this(hardness, sound, solid, false, null); }
    public BlockState m_49966_() { return defaultState; }
    public float hardness() { return hardness; }
    public SoundType soundType() { return sound; }
    public boolean solid() { return solid; }
    public boolean replaceable() { return replaceable; }
    public FluidState fluid() { return fluid; }
    /**
     * Null when the block has no item, where Minecraft returns the air item instead.
     */
    @Override public Item asItem() { return item; }
    // A player's right-click on the block; plain blocks do nothing with it.
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * States here carry no properties, and collision shapes are only a full cube or empty, unlike
 * Minecraft's partial shapes.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.f_256975_.m_7981_(block)); }
    public boolean m_60795_() { return block == Blocks.AIR; }
    public boolean m_247087_() { return block.replaceable(); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.hardness(); }
    public SoundType m_60827_() { return block.soundType(); }
    public FluidState getFluidState() { return block.fluid() != null ? block.fluid() : Fluids.EMPTY.defaultState(); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.solid() ? Shapes.block() : Shapes.m_83040_(); }
    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(block) + "}"; }
}

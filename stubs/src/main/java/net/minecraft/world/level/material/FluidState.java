// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FluidState {
    private final Fluid fluid;
    private final boolean source;

    public FluidState(Fluid fluid, boolean source) { this.fluid = fluid; this.source = source; }
    /**
     * Any non-source reads as empty and shapeless here, unlike Minecraft's flowing fluids.
     */
    public boolean isEmpty() { return !source; }
    public boolean isSource() { return source; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(BuiltInRegistries.FLUID.m_7981_(fluid)); }
    public VoxelShape m_76183_(BlockGetter level, BlockPos pos) { return source ? Shapes.block() : Shapes.m_83040_(); }
    @Override public String toString() { return "FluidState{" + BuiltInRegistries.FLUID.m_7981_(fluid) + "}"; }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of()) { };
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))) { };

    private Shapes() { }
    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
}

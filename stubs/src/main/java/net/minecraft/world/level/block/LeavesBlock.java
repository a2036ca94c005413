// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(float hardness, SoundType sound) { super(hardness, sound, true); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13103_ = create("doors");
    public static final TagKey<Block> f_13036_ = create("trapdoors");
    public static final TagKey<Block> f_144265_ = create("crystal_sound_blocks");
    public static final TagKey<Block> f_144280_ = create("mineable/axe");

    private static TagKey<Block> create(String name) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name)); }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Tags {
    public static class Blocks {
        public static final TagKey<net.minecraft.world.level.block.Block> CHESTS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "chests"));
        public static final TagKey<net.minecraft.world.level.block.Block> FENCE_GATES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "fence_gates"));
    }
}

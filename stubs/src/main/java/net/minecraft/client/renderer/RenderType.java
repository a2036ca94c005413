// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110446_(ResourceLocation texture) { return new RenderType("entity_solid", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
}

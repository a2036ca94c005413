// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    void m_6505_(BufferBuilder buffer, TextureManager textures);
    void m_6294_(Tesselator tesselator);
}

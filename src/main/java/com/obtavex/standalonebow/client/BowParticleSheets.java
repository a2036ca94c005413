/*
 * Builds two particle render types that differ only in their texture. The begin step turns on
 * depth writes, turns off blending, binds a texture and starts a quad batch in format f_85813_.
 * The end step draws the tesselator.
 */
package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

final class BowParticleSheets {
    static final ParticleRenderType SPARK = sheet("spark");
    static final ParticleRenderType BLOOD = sheet("blood");
    private BowParticleSheets() {}

    private static ParticleRenderType sheet(String name) {
        return new ParticleRenderType() {
            public void m_6505_(BufferBuilder buffer, TextureManager textures) {
                RenderSystem.depthMask(true);
                RenderSystem.disableBlend();
                // The texture depends only on the name captured by sheet(). "spark" binds the
                // vanilla glow texture, and any other name binds the mod's blood texture.
                RenderSystem.setShaderTexture(0, name.equals("spark") ? new ResourceLocation("minecraft", "textures/particle/glow.png") : new ResourceLocation("tacticalmilitarybow", "textures/particle/blood.png"));
                buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
            }
            public void m_6294_(Tesselator tesselator) { tesselator.m_85914_(); }
        };
    }
}

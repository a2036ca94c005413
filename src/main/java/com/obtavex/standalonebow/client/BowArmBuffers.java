/*
 * Owns a private buffer source with one fixed buffer for each of the texture's skin and sleeve
 * render types. Callers fetch consumers from skin() and sleeve(), then call flush() to draw both
 * together.
 */
package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Dedicated buffer source for the first-person arm skin and sleeve layers of one skin texture. */
public final class BowArmBuffers {
    private final ResourceLocation texture;
    private final RenderType skin;
    private final RenderType sleeve;
    private final MultiBufferSource.BufferSource buffers;

    public BowArmBuffers(ResourceLocation texture) {
        this.texture = texture;
        skin = RenderType.m_110446_(texture);
        sleeve = RenderType.m_110473_(texture);
        // Insertion order is kept, so the skin buffer is flushed before the sleeve; any other
        // render type goes through the 256-byte shared buffer.
        LinkedHashMap<RenderType, BufferBuilder> fixed = new LinkedHashMap<>();
        fixed.put(skin, new BufferBuilder(4096));
        fixed.put(sleeve, new BufferBuilder(4096));
        buffers = MultiBufferSource.m_109900_(fixed, new BufferBuilder(256));
    }

    /**
     * Lets a caller reuse this instance only while the skin texture is unchanged.
     */
    public boolean matches(ResourceLocation texture) { return this.texture.equals(texture); }

    public VertexConsumer skin() {
        return buffers.m_6299_(skin);
    }

    public VertexConsumer sleeve() {
        return buffers.m_6299_(sleeve);
    }

    public void flush() {
        buffers.m_109911_();
    }
}

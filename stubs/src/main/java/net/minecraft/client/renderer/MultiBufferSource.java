// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    /**
     * Holds every drawn batch; Minecraft keeps no such list.
     */
    List<Drawn> DRAWN = new ArrayList<>();

    VertexConsumer m_6299_(RenderType type);

    static BufferSource m_109900_(Map<RenderType, BufferBuilder> fixed, BufferBuilder shared) { return new BufferSource(shared, fixed); }

    class BufferSource implements MultiBufferSource {
        private final BufferBuilder shared;
        private final Map<RenderType, BufferBuilder> fixed;
        private final Map<BufferBuilder, RenderType> open = new LinkedHashMap<>();
        private RenderType sharedType;

        protected BufferSource(BufferBuilder shared, Map<RenderType, BufferBuilder> fixed) { this.shared = shared; this.fixed = fixed; }
        public VertexConsumer m_6299_(RenderType type) {
            BufferBuilder builder = fixed.getOrDefault(type, shared);
            if (builder == shared) {
                if (sharedType != null && !sharedType.equals(type)) draw(shared, sharedType);
                sharedType = type;
            }
            // Every buffer begins as quads in the entity format; Minecraft begins it with the
            // render type's own mode and vertex format.
            if (!builder.building()) builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.ENTITY);
            open.put(builder, type);
            return builder;
        }
        public void m_109911_() {
            open.forEach(BufferSource::draw);
            open.clear();
            sharedType = null;
        }
        private static void draw(BufferBuilder builder, RenderType type) {
            if (!builder.building()) return;
            BufferBuilder.RenderedBuffer done = builder.m_231175_();
            BufferUploader.m_231202_(done);
            DRAWN.add(new Drawn(type, done.vertices()));
        }
    }

    record Drawn(RenderType type, List<BufferBuilder.Vertex> vertices) {}
}

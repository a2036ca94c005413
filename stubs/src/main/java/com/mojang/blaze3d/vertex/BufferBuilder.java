// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private boolean building;

    /**
     * The capacity is ignored here, while Minecraft's BufferBuilder allocates a byte buffer of
     * that size.
     */
    public BufferBuilder(int capacity) {}
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building");
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }
    public boolean building() { return building; }
    public List<Vertex> vertices() { return vertices; }
    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building");
        building = false;
        RenderedBuffer done = new RenderedBuffer(mode, format, List.copyOf(vertices));
        vertices.clear();
        return done;
    }

    private Vertex current() {
        if (current == null) throw new IllegalStateException("No vertex started");
        return current;
    }
    public VertexConsumer m_5483_(double x, double y, double z) {
        current = new Vertex();
        current.x = (float) x; current.y = (float) y; current.z = (float) z;
        return this;
    }
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { current().color = alpha << 24 | red << 16 | green << 8 | blue; return this; }
    public VertexConsumer m_7421_(float u, float v) { current().u = u; current.v = v; return this; }
    public VertexConsumer overlay(int packedOverlay) { current().overlay = packedOverlay; return this; }
    public VertexConsumer m_85969_(int packedLight) { current().light = packedLight; return this; }
    public VertexConsumer normal(float x, float y, float z) { current().nx = x; current.ny = y; current.nz = z; return this; }
    /**
     * This stub does not check that the vertex has every element of its format; Minecraft throws
     * on an unfilled vertex.
     */
    public void m_5752_() { vertices.add(current()); current = null; }

    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;
        public String toString() { return "(" + x + ", " + y + ", " + z + " #" + Integer.toHexString(color) + ")"; }
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {}
}

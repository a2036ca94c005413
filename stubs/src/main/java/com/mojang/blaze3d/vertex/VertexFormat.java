// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }
    public String toString() { return name; }

    public enum Mode { LINES, TRIANGLES, QUADS }
}

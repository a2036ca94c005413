// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferUploader {
    public static final List<BufferBuilder.RenderedBuffer> DRAWN = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { DRAWN.add(buffer); }
}

// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Each call is only recorded in these public static fields; Minecraft's RenderSystem changes
 * OpenGL state instead.
 */
public final class RenderSystem {
    public static boolean blend, cull = true, depthMask = true, blendFuncDefault;
    public static final float[] SHADER_COLOR = {1, 1, 1, 1};
    public static final Map<Integer, ResourceLocation> SHADER_TEXTURES = new HashMap<>();
    public static ShaderInstance shader;

    private RenderSystem() {}
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void defaultBlendFunc() { blendFuncDefault = true; }
    public static void depthMask(boolean write) { depthMask = write; }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { SHADER_TEXTURES.put(unit, texture); }
    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red; SHADER_COLOR[1] = green; SHADER_COLOR[2] = blue; SHADER_COLOR[3] = alpha;
    }
}

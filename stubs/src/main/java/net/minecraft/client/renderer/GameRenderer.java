// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Camera camera = new Camera();
    // The field of view modifier of the last frame, through ComputeFovModifierEvent.
    public float fovModifier = 1;

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    public Camera m_109153_() { return camera; }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    public CameraType cameraType = CameraType.FIRST_PERSON;
    public boolean f_92062_;
    /**
     * Sensitivity is a plain double here, where Minecraft's Options holds it as an OptionInstance.
     */
    public double sensitivity = 0.5;

    public CameraType m_92176_() { return cameraType; }
    public OptionInstance<Boolean> m_231830_() { return bobView; }
}

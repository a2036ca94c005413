// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private final KeyConflictContext context;
    private final InputConstants.Type type;
    private final int code;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int code, String category) {
        this.name = name; this.context = context; this.type = type; this.code = code; this.category = category;
        ALL.add(this);
    }
    // The host's input handler: sets every mapping bound to this input (a press queues one click).
    public static void set(InputConstants.Type type, int code, boolean down) { for (KeyMapping key : ALL) if (key.type == type && key.code == code) key.setDown(down); }
    /**
     * Queued clicks survive here, while Minecraft's releaseAll also clears each mapping's click
     * count.
     */
    public static void releaseAll() { for (KeyMapping key : ALL) key.down = false; }
    public KeyMapping(String name, InputConstants.Type type, int code, String category) { this(name, null, type, code, category); }
    public String getName() { return name; }
    public boolean m_90857_() { return down; }
    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
    /**
     * In this stub setDown counts a click on each press; in Minecraft setDown only sets the flag,
     * and clicks are counted separately.
     */
    public void setDown(boolean down) {
        if (down && !this.down) clicks++;
        this.down = down;
    }
    public boolean m_90832_(int key, int scan) {
        return type == InputConstants.Type.KEYSYM ? key == code : type == InputConstants.Type.SCANCODE && scan == code;
    }
    public boolean m_90830_(int button) { return type == InputConstants.Type.MOUSE && button == code; }
    public Component m_90863_() {
        if (type == InputConstants.Type.MOUSE) return Component.m_237115_("key.mouse." + (code + 1));
        boolean printable = code >= 'A' && code <= 'Z' || code >= '0' && code <= '9';
        return Component.m_237115_("key.keyboard." + (printable ? String.valueOf((char) Character.toLowerCase(code)) : "unknown"));
    }
}

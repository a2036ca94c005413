// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) { this.value = value; }
    public T m_231551_() { return value; }
    public void set(T value) { this.value = value; }
}

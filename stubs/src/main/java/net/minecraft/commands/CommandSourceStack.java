// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(Consumer<Component> output, int permissionLevel, MinecraftServer server) {
        this.output = output;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
    /**
     * Ignores broadcastToAdmins; the real method may also relay the message to operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { output.accept(message.get()); }
    public void failure(Component message) { output.accept(message); }
}

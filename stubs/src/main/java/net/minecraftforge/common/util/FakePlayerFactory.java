// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.common.util;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final Map<ServerLevel, FakePlayer> MINECRAFT = new WeakHashMap<>();

    public static synchronized FakePlayer getMinecraft(ServerLevel level) { return MINECRAFT.computeIfAbsent(level, l -> new FakePlayer(l, "[Minecraft]")); }
}

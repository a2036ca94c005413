// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<String> consoleLog = new ArrayList<>();
    private final CommandSourceStack console = new CommandSourceStack(this::print, 4, this);

    /**
     * Only the overworld and the nether are created, unlike Minecraft, which also creates the end.
     */
    public MinecraftServer() { for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.NETHER)) levels.put(key, new ServerLevel(this, key)); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.f_46428_); }
    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }
    public CommandSourceStack console() { return console; }
    public List<ServerPlayer> players() { return players; }

    /**
     * Posts no PlayerLoggedInEvent, unlike Minecraft with Forge, which posts one for each player
     * placed in the world.
     */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(overworld(), name);
        // In one level every player tracks every other: the newcomer and each player already there start tracking.
        for (ServerPlayer other : players) if (other.m_9236_() == player.m_9236_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
        players.add(player);
        overworld().m_7967_(player);
        return player;
    }

    /**
     * Posts no ServerTickEvent or LevelTickEvent, unlike Minecraft with Forge, which posts both
     * around each server tick.
     */
    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.advanceTime();
            for (ServerPlayer p : new ArrayList<>(players)) {
                if (p.m_9236_() != level || p.m_213877_()) continue;
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                p.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
            level.tickEntities(e -> !players.contains(e));
        }
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_146870_();
    }

    /**
     * Posts only ServerStoppedEvent, unlike Minecraft with Forge, which posts ServerStoppingEvent
     * first.
     */
    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent()); }

    public int runCommand(CommandSourceStack source, String line) {
        String command = line.trim().startsWith("/") ? line.trim().substring(1) : line.trim();
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.failure(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.failure(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    private void print(Component message) {
        String text = message.getString();
        consoleLog.add(text);
        System.out.println(text);
    }
}

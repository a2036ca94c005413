/*
 * Keeps a short history of each server player's bounding box so that a shooter's latency can
 * select an earlier box. The tick handler records one box per player tick while improvedHitboxes
 * is on, and getBoundingBox picks from that history. Logout and server stop clear it. The handlers
 * are instance methods, so they run only for a registered instance.
 */
package com.obtavex.standalonebow;

import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class BoundingBoxManager {
    /**
     * Keyed weakly by player, each list holds boxes newest first, at most 20 of them.
     */
    private static final Map<ServerPlayer, LinkedList<AABB>> BOXES = new WeakHashMap<>();

    public static AABB getBoundingBox(ServerPlayer target, ServerPlayer shooter) {
        LinkedList<AABB> boxes = BOXES.get(target);
        // Treats the latency as milliseconds and rounds it to 20-per-second ticks: 120 gives floor(2.4
        // + 0.5) = 2.
        int ticksBack = (int) Math.floor(shooter.f_8943_ / 1000.0 * 20.0 + 0.5);
        // With no history, the current box is used. Otherwise the tick offset is clamped to the
        // list, so 2 picks the box recorded two ticks earlier and a large latency gives the oldest
        // stored box.
        return boxes == null || boxes.isEmpty() ? target.m_20191_()
                : boxes.get(Mth.m_14045_(ticksBack, 0, boxes.size() - 1));
    }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent event) {
        // Only server players at the end phase are recorded, so each player gets one box per tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (Config.COMMON.improvedHitboxes.get() && !player.m_5833_()) {
            LinkedList<AABB> boxes = BOXES.computeIfAbsent(player, ignored -> new LinkedList<>());
            boxes.addFirst(player.m_20191_());
            // Trimming the oldest entry holds the list at 20 boxes.
            if (boxes.size() > 20) boxes.removeLast();
        } else {
            // Disabled config or spectator mode discards the history, so old boxes are not served
            // later.
            BOXES.remove(player);
        }
    }

    @SubscribeEvent
    public void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        BOXES.remove(event.getEntity());
    }

    @SubscribeEvent
    public void stop(ServerStoppedEvent event) {
        BOXES.clear();
    }
}

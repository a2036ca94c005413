/*
 * Counts arrows of each kind across a player's equipped quiver and inventory and caches the
 * totals, so every reserve() call within one game tick reuses a single scan. Icon stacks are
 * created lazily, once per kind.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.ArrowSelection;
import com.obtavex.standalonebow.QuiverStorage;
import com.obtavex.standalonebow.TacticalArrowItem;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public final class BowAmmoCounts {
    /**
     * Held weakly, so the cache alone doesn't keep a player object reachable.
     */
    private static WeakReference<Player> owner = new WeakReference<>(null);
    private static long tick = Long.MIN_VALUE;
    private static final int[] counts = new int[ArrowSelection.KINDS.size()];
    private static final ItemStack[] icons = new ItemStack[ArrowSelection.KINDS.size()];

    private BowAmmoCounts() {}

    public static int reserve(Player player, String kind) {
        long now = player.m_9236_().m_46467_();
        // Rescans whenever the player changes or the level's game time moves on.
        if (owner.get() != player || tick != now) {
            owner = new WeakReference<>(player);
            tick = now;
            Arrays.fill(counts, 0);
            ItemStackHandler quiver = QuiverStorage.contents(QuiverStorage.equipped(player));
            for (int i = 0; i < QuiverStorage.SLOTS; i++) add(quiver.getStackInSlot(i));
            Inventory inventory = player.m_150109_();
            for (int i = 0; i < inventory.m_6643_(); i++) add(inventory.m_8020_(i));
        }
        int index = ArrowSelection.KINDS.indexOf(kind);
        // Unknown kinds report 0.
        return index < 0 ? 0 : counts[index];
    }

    private static void add(ItemStack stack) {
        // Stacks the arrow item rejects, or whose kind isn't in KINDS, add nothing.
        if (!TacticalArrowItem.accepts(stack)) return;
        int index = ArrowSelection.KINDS.indexOf(TacticalArrowItem.kind(stack));
        if (index >= 0) counts[index] += stack.m_41613_();
    }

    public static ItemStack icon(String kind) {
        int index = ArrowSelection.KINDS.indexOf(kind);
        // Unknown kinds fall back to the first kind's icon.
        if (index < 0) index = 0;
        if (icons[index] == null) icons[index] = ArrowSelection.item(ArrowSelection.KINDS.get(index));
        return icons[index];
    }
}

/*
 * Tracks which arrow kind a compound bow has selected. displayedKind reads the kind from the bow's
 * tag, and reserve counts matching arrows in the equipped quiver plus the player's inventory.
 * cycle walks KINDS to the next kind that has reserve and hands it to select. select refunds a
 * loaded arrow of the old kind, rewrites the bow's AmmoCount and type tags, and then calls
 * BowMechanics.reload. Both entry points do nothing while the bow is charging, reloading or
 * drawing.
 */
package com.obtavex.standalonebow;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public final class ArrowSelection {
    /**
     * This list sets the cycle order, which wraps from armor_breaker back to normal; select
     * rejects any name not listed.
     */
    public static final List<String> KINDS = List.of("normal", "piercing", "explosive",
            "poison", "flame", "armor_breaker");

    private ArrowSelection() { }

    public static ItemStack item(String kind) {
        return new ItemStack(switch (kind) {
            case "piercing" -> StandaloneBow.PIERCING_ARROW.get();
            case "explosive" -> StandaloneBow.EXPLOSIVE_ARROW.get();
            case "poison" -> StandaloneBow.POISON_ARROW.get();
            case "flame" -> StandaloneBow.FLAME_ARROW.get();
            case "armor_breaker" -> StandaloneBow.ARMOR_BREAKER_ARROW.get();
            // Any unlisted name yields a normal arrow item.
            default -> StandaloneBow.NORMAL_ARROW.get();
        });
    }

    public static String displayedKind(ItemStack bow) {
        // While arrows are loaded, the loaded kind wins. With none loaded, a stored
        // SelectedArrowType takes over, and otherwise loadedKind is used.
        return bow.m_41784_().m_128451_("AmmoCount") > 0 ? TacticalArrowItem.loadedKind(bow)
                : bow.m_41784_().m_128441_("SelectedArrowType")
                ? bow.m_41783_().m_128461_("SelectedArrowType")
                : TacticalArrowItem.loadedKind(bow);
    }

    public static int reserve(Player player, String kind) {
        int count = 0;
        // Quiver slots are counted first, then every inventory slot. Only stacks that
        // TacticalArrowItem accepts and whose kind matches add their counts.
        ItemStackHandler quiver = QuiverStorage.contents(QuiverStorage.equipped(player));
        for (int slot = 0; slot < QuiverStorage.SLOTS; slot++) {
            ItemStack stack = quiver.getStackInSlot(slot);
            if (TacticalArrowItem.accepts(stack) && TacticalArrowItem.kind(stack).equals(kind)) {
                count += stack.m_41613_();
            }
        }
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (TacticalArrowItem.accepts(stack) && TacticalArrowItem.kind(stack).equals(kind)) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    public static void cycle(ServerPlayer player) {
        ItemStack bow = player.m_21205_();
        if (!(bow.m_41720_() instanceof CompoundBowItem) || !player.m_6084_() || player.m_5833_()
                || BowMechanics.snapshot(player).charging()
                || BowMechanics.snapshot(player).reloading() || bow.m_41784_().m_128471_("IsDrawing")) {
            return;
        }
        String current = displayedKind(bow);
        // If the displayed kind is not in KINDS, indexOf gives -1 and floorMod still yields valid
        // indexes, so the search starts at normal.
        int start = KINDS.indexOf(current);
        // For a listed current kind, attempts 1 to 5 try each other kind once in order and stop at
        // the first one chosen. If none qualifies, the selection stays as it is.
        for (int attempt = 1; attempt < KINDS.size(); attempt++) {
            String next = KINDS.get(Math.floorMod(start + attempt, KINDS.size()));
            // A creative player may pick a kind with no reserve.
            if (reserve(player, next) != 0 || player.m_7500_()) {
                select(player, next);
                return;
            }
        }
    }

    public static void select(ServerPlayer player, String next) {
        ItemStack bow = player.m_21205_();
        // This repeats cycle's guard plus a KINDS check, because select is public and takes any
        // string.
        if (!(bow.m_41720_() instanceof CompoundBowItem) || !player.m_6084_() || player.m_5833_()
                || !KINDS.contains(next) || BowMechanics.snapshot(player).charging()
                || BowMechanics.snapshot(player).reloading() || bow.m_41784_().m_128471_("IsDrawing")) {
            return;
        }
        String current = displayedKind(bow);
        // Nothing changes when the kind is already shown, or when there is no reserve and
        // the player is not in creative.
        if (current.equals(next) || (reserve(player, next) == 0 && !player.m_7500_())) return;
        // A refund happens only when arrows are loaded, the player is not creative, the bow lacks
        // IgnoreAmmo, and the kind is not normal with an Infinity level above 0. item(current) is
        // a single arrow.
        if (bow.m_41783_().m_128451_("AmmoCount") > 0 && !player.m_7500_()
                && !bow.m_41783_().m_128471_("IgnoreAmmo")
                && (!current.equals("normal") || GunEnchantmentHelper.level(bow, ModEnchantments.INFINITY) <= 0)) {
            ItemStack old = item(current);
            ItemStack quiver = QuiverStorage.equipped(player);
            // insert returns what the quiver could not take. The remainder tries m_36054_ on the
            // inventory, and whatever still fails is passed to m_36176_.
            if (!quiver.m_41619_()) old = QuiverStorage.insert(quiver, old);
            if (!old.m_41619_() && !player.m_150109_().m_36054_(old)) player.m_36176_(old, false);
        }
        // The count is zeroed and both type tags are set to the new kind before
        // BowMechanics.reload runs.
        bow.m_41783_().m_128405_("AmmoCount", 0);
        bow.m_41783_().m_128359_("SelectedArrowType", next);
        bow.m_41783_().m_128359_("ArrowType", next);
        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();
        BowMechanics.reload(player, true);
    }
}

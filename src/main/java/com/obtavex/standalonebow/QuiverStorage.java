/*
 * Keeps a quiver's arrows in its NBT, with the nine slots under QuiverContents and the selected
 * slot index under QuiverSelected. Each operation loads a fresh ItemStackHandler through contents,
 * works on it, and writes all nine slots back with save if it changed anything. No handler is
 * cached between calls, so a caller who edits a handler must call save itself. Lookups start at
 * the selected slot and wrap round to the first non-empty slot, and the Player helpers find the
 * quiver in the Curios belt and draw from it.
 */
package com.obtavex.standalonebow;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class QuiverStorage {
    /**
     * contents reads at most this many saved entries and save always writes exactly this many.
     */
    public static final int SLOTS = 9;

    private QuiverStorage() {}

    public static ItemStackHandler contents(ItemStack quiver) {
        // The handler only accepts items that TacticalArrowItem.accepts, which also holds for
        // insertItem calls made through it.
        ItemStackHandler handler = new ItemStackHandler(SLOTS) {
            @Override public boolean isItemValid(int slot, ItemStack stack) { return TacticalArrowItem.accepts(stack); }
        };
        // A stack with no tag gives an empty handler; the empty stack is handled the same way,
        // which bowAmmoCount relies on.
        if (!quiver.m_41782_()) return handler;
        ListTag list = quiver.m_41783_().m_128437_("QuiverContents", 10);
        for (int i = 0; i < Math.min(SLOTS, list.size()); i++) {
            CompoundTag saved = list.m_128728_(i).m_6426_();
            String id = saved.m_128461_("id");
            // Migrate items saved under the old mod id
            if (id.startsWith("standalonebow:")) saved.m_128359_("id", "tacticalmilitarybow" + id.substring("standalonebow".length()));
            ItemStack stack = ItemStack.m_41712_(saved);
            // Entries that do not load as arrow items leave their slot empty, and counts are
            // clamped to the stack limit, e.g. a saved 80 becomes 64.
            if (stack.m_41720_() instanceof ArrowItem) {
                stack.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
                handler.setStackInSlot(i, stack);
            }
        }
        return handler;
    }

    public static void save(ItemStack quiver, ItemStackHandler handler) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < SLOTS; slot++) list.add(handler.getStackInSlot(slot).m_41739_(new CompoundTag()));
        quiver.m_41784_().m_128365_("QuiverContents", list);
    }

    public static int selected(ItemStack quiver) {
        // floorMod keeps any stored value within 0 to 8, e.g. -1 becomes 8; a quiver with no tag
        // starts at 0.
        return quiver.m_41782_() ? Math.floorMod(quiver.m_41783_().m_128451_("QuiverSelected"), SLOTS) : 0;
    }

    public static int ammoSlot(ItemStack quiver, ItemStackHandler handler) {
        for (int i = 0; i < SLOTS; i++) {
            // Scan order wraps, e.g. with selection 7 the slots are checked as 7, 8, 0, 1 and so
            // on.
            int slot = (selected(quiver) + i) % SLOTS;
            if (!handler.getStackInSlot(slot).m_41619_()) return slot;
        }
        // -1 means every slot is empty; callers test for a negative result.
        return -1;
    }

    public static ItemStack peek(ItemStack quiver) {
        ItemStackHandler handler = contents(quiver);
        int slot = ammoSlot(quiver, handler);
        // Returns a one-item copy, so the caller cannot change what is stored.
        return slot < 0 ? ItemStack.f_41583_ : handler.getStackInSlot(slot).m_255036_(1);
    }

    public static ItemStack takeOne(ItemStack quiver) {
        ItemStackHandler handler = contents(quiver);
        int slot = ammoSlot(quiver, handler);
        if (slot < 0) return ItemStack.f_41583_;
        // With simulate set to false, one item is actually removed, and save then persists that
        // change.
        ItemStack taken = handler.extractItem(slot, 1, false);
        save(quiver, handler);
        return taken;
    }

    public static ItemStack insert(ItemStack quiver, ItemStack arrows) {
        // A rejected stack is returned as the same instance; otherwise the argument is copied and
        // only the copy is consumed.
        if (!TacticalArrowItem.accepts(arrows)) return arrows;
        ItemStackHandler handler = contents(quiver);
        ItemStack remainder = arrows.m_41777_();
        // First pass tops up occupied slots, second pass fills empty ones
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < SLOTS && !remainder.m_41619_(); slot++) {
                // Pass 0 tops up occupied slots and pass 1 fills empty ones, e.g. 10 arrows with
                // 60 already in slot 3 put 4 into slot 3 and then 6 into slot 0.
                if ((pass == 1) == handler.getStackInSlot(slot).m_41619_()) remainder = handler.insertItem(slot, remainder, false);
            }
        }
        // Saves even when nothing fit, which rewrites the same contents.
        save(quiver, handler);
        return remainder;
    }

    public static void cycle(ItemStack quiver) {
        ItemStackHandler handler = contents(quiver);
        int current = selected(quiver);
        // The search starts one past the current slot and ends on the current slot, so if only the
        // current slot is filled the selection stays put; if every slot is empty, nothing is
        // written.
        for (int offset = 1; offset <= SLOTS; offset++) {
            int slot = (current + offset) % SLOTS;
            if (!handler.getStackInSlot(slot).m_41619_()) {
                quiver.m_41784_().m_128405_("QuiverSelected", slot);
                return;
            }
        }
    }

    public static int count(ItemStack quiver) {
        ItemStackHandler handler = contents(quiver);
        int total = 0;
        for (int slot = 0; slot < SLOTS; slot++) total += handler.getStackInSlot(slot).m_41613_();
        return total;
    }

    public static ItemStack equipped(Player player) {
        // Returns the first quiver found in the belt stacks, or the empty stack when the player
        // has no Curios inventory, no belt or no quiver in it.
        return CuriosApi.getCuriosInventory(player).resolve().map(inventory -> {
            Optional<ICurioStacksHandler> belt = inventory.getStacksHandler("belt");
            if (belt.isPresent()) {
                IDynamicStackHandler stacks = belt.get().getStacks();
                for (int slot = 0; slot < stacks.getSlots(); slot++) {
                    ItemStack stack = stacks.getStackInSlot(slot);
                    if (stack.m_41720_() instanceof QuiverItem) return stack;
                }
            }
            return ItemStack.f_41583_;
        }).orElse(ItemStack.f_41583_);
    }

    public static int bowAmmoCount(Player player) {
        // With no quiver equipped, contents of the empty stack is an empty handler, so the total
        // is 0.
        ItemStackHandler handler = contents(equipped(player));
        int total = 0;
        for (int slot = 0; slot < SLOTS; slot++) {
            if (TacticalArrowItem.accepts(handler.getStackInSlot(slot))) total += handler.getStackInSlot(slot).m_41613_();
        }
        return total;
    }

    /**
     * An empty kind matches any accepted arrow.
     */
    public static ItemStack bowAmmo(Player player, boolean consume) { return bowAmmo(player, consume, ""); }

    public static ItemStack bowAmmo(Player player, boolean consume, String kind) {
        ItemStack quiver = equipped(player);
        if (quiver.m_41619_()) return ItemStack.f_41583_;
        ItemStackHandler handler = contents(quiver);
        for (int i = 0; i < SLOTS; i++) {
            int slot = (selected(quiver) + i) % SLOTS;
            if (TacticalArrowItem.accepts(handler.getStackInSlot(slot))
                && (kind.isEmpty() || TacticalArrowItem.kind(handler.getStackInSlot(slot)).equals(kind))) {
                // When consume is false, the extraction is only simulated, so the quiver is left
                // unchanged and is not saved.
                ItemStack chosen = handler.extractItem(slot, 1, !consume);
                if (consume) save(quiver, handler);
                return chosen;
            }
        }
        return ItemStack.f_41583_;
    }
}

/*
 * Provides a one-row chest menu whose top row shows a quiver's nine storage slots, with the
 * player's inventory below it. container copies the stored stacks into a SimpleContainer and
 * registers a listener that writes every change back into the quiver's tag, so edits persist
 * without an explicit save when the menu closes. The constructor replaces each slot in place:
 * storage slots accept only tactical arrows, and inventory slots refuse to hand out or take the
 * stack that is the open quiver. The click override and the validity check both compare against
 * that same stack instance.
 */
package com.obtavex.standalonebow;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public final class QuiverMenu extends ChestMenu {
    /**
     * Compared with == throughout, so only this exact instance is protected and not other quivers
     * of the same item.
     */
    private final ItemStack quiver;

    public QuiverMenu(int id, Inventory inventory, ItemStack quiver) {
        // A row count of 1 gives exactly SLOTS container slots at the front of the slot list,
        // which the index ranges below rely on.
        super(MenuType.f_39957_, id, inventory, container(quiver), 1);
        this.quiver = quiver;
        for (int column = 0; column < QuiverStorage.SLOTS; column++) {
            int slot = column;
            // Here slot is always below SLOTS, so in practice these slots allow every pickup and
            // accept a stack only when TacticalArrowItem.accepts does.
            replace(column, new Slot(m_39261_(), column, 8 + column * 18, 18) {
                @Override
                public boolean m_5857_(ItemStack stack) { return slot < QuiverStorage.SLOTS && TacticalArrowItem.accepts(stack); }
                @Override
                public boolean m_8010_(Player player) { return slot < QuiverStorage.SLOTS; }
            });
        }
        // Player inventory slots: the open quiver itself can't be moved
        for (int slot = QuiverStorage.SLOTS; slot < f_38839_.size(); slot++) {
            Slot source = f_38839_.get(slot);
            // Each replacement keeps the original container, container index and screen position,
            // so the inventory layout is unchanged and only the quiver checks are added.
            replace(slot, new Slot(source.f_40218_, source.m_150661_(), source.f_40220_, source.f_40221_) {
                @Override
                public boolean m_8010_(Player player) { return m_7993_() != quiver; }
                @Override
                public boolean m_5857_(ItemStack stack) { return m_7993_() != quiver; }
            });
        }
    }

    private void replace(int index, Slot slot) {
        // The new slot takes over the list position and gets its index set to match, since it is
        // not added through the normal slot-adding path.
        slot.f_40219_ = index;
        f_38839_.set(index, slot);
    }

    @Override
    public void m_150399_(int slotIndex, int button, ClickType type, Player player) {
        // Any click on whichever slot currently holds the open quiver is ignored.
        if (slotIndex >= 0 && slotIndex < f_38839_.size() && f_38839_.get(slotIndex).m_7993_() == quiver) return;
        // A number-key swap whose inventory slot (given by button) holds the quiver is also
        // ignored, since it would move the quiver without clicking its slot.
        if (type == ClickType.SWAP && button >= 0 && button < player.m_150109_().m_6643_() && player.m_150109_().m_8020_(button) == quiver) return;
        super.m_150399_(slotIndex, button, type, player);
    }

    private static SimpleContainer container(ItemStack quiver) {
        ItemStackHandler handler = QuiverStorage.contents(quiver);
        SimpleContainer container = new SimpleContainer(QuiverStorage.SLOTS);
        for (int slot = 0; slot < QuiverStorage.SLOTS; slot++) container.m_6836_(slot, handler.getStackInSlot(slot));
        // Each change in any slot writes all nine slots back and saves them into the quiver.
        container.m_19164_(changed -> {
            for (int slot = 0; slot < QuiverStorage.SLOTS; slot++) handler.setStackInSlot(slot, changed.m_8020_(slot));
            QuiverStorage.save(quiver, handler);
        });
        return container;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the player is alive and this same stack is in the main
        // hand, the off hand or the equipped belt slot.
        return player.m_6084_() && (player.m_21205_() == quiver || player.m_21206_() == quiver || QuiverStorage.equipped(player) == quiver);
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> type;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int id) {
        this.type = type;
        this.containerId = id;
    }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack quickMoveStack(Player player, int index);

    protected Slot addSlot(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }
    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    /**
     * Both do nothing, so no slot change is sent to a client as the game's broadcastChanges does.
     */
    public void m_6199_(Container container) { }
    public void m_38946_() { }
    public void removed(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    /**
     * Only PICKUP, QUICK_MOVE, SWAP and THROW are handled; drag-spreading, clone and double-click
     * collect clicks do nothing here, unlike in the game.
     */
    public void m_150399_(int index, int button, ClickType type, Player player) {
        if (type == ClickType.PICKUP && index == -999 && !carried.m_41619_()) {
            player.m_36176_(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.f_41583_;
        }
        if (index < 0 || index >= f_38839_.size()) return;
        Slot slot = f_38839_.get(index);
        ItemStack held = slot.m_7993_();
        if (type == ClickType.QUICK_MOVE && slot.m_8010_(player)) {
            for (ItemStack moved = quickMoveStack(player, index); !moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved); ) moved = quickMoveStack(player, index);
        } else if (type == ClickType.PICKUP) {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (carried.m_41720_().stackedOnSlot(carried, slot, action, player) || held.m_41720_().m_142305_(held, carried, slot, action, player, carriedAccess())) return;
            int wanted = action == ClickAction.PRIMARY ? carried.m_41613_() : 1;
            if (held.m_41619_()) {
                if (!carried.m_41619_() && slot.m_5857_(carried)) slot.m_5852_(carried.split(Math.min(wanted, slot.maxStackSizeFor(carried))));
            } else if (!slot.m_8010_(player)) {
                return;
            } else if (carried.m_41619_()) {
                carried = slot.remove(action == ClickAction.PRIMARY ? held.m_41613_() : (held.m_41613_() + 1) / 2);
                slot.onTake(player, carried);
            } else if (slot.m_5857_(carried) && ItemStack.sameItemAndTag(held, carried)) {
                int moved = Math.min(wanted, slot.maxStackSizeFor(carried) - held.m_41613_());
                if (moved > 0) { held.grow(moved); carried.m_41774_(moved); slot.m_6654_(); }
            } else if (slot.m_5857_(carried) && carried.m_41613_() <= slot.maxStackSizeFor(carried)) {
                slot.m_5852_(carried);
                carried = held;
            }
        } else if (type == ClickType.SWAP) {
            Container inventory = player.m_150109_();
            ItemStack other = inventory.m_8020_(button);
            if (!other.m_41619_() && !slot.m_5857_(other) || !held.m_41619_() && !slot.m_8010_(player)) return;
            slot.m_5852_(other);
            inventory.m_6836_(button, held);
        } else if (type == ClickType.THROW && carried.m_41619_() && slot.m_8010_(player) && !held.m_41619_()) {
            player.m_36176_(slot.remove(button == 0 ? 1 : held.m_41613_()), true);
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    private SlotAccess carriedAccess() {
        return new SlotAccess() {
            public ItemStack get() { return carried; }
            public boolean m_142104_(ItemStack stack) { carried = stack; return true; }
        };
    }

    // Shift-click: a slot below own goes to the slots from own on, any other to the first ownEnd slots.
    protected ItemStack quickMoveBetween(int index, int own, int ownEnd, boolean reverse) {
        Slot slot = f_38839_.get(index);
        if (!slot.hasItem()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (!(index < own ? moveItemStackTo(stack, own, f_38839_.size(), reverse) : moveItemStackTo(stack, 0, ownEnd, false))) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack held = slot.m_7993_();
                if (pass == 0 ? held.m_41619_() || !ItemStack.sameItemAndTag(held, stack) : !held.m_41619_() || !slot.m_5857_(stack)) continue;
                int amount = Math.min(stack.m_41613_(), slot.maxStackSizeFor(stack) - held.m_41613_());
                if (amount <= 0) continue;
                if (pass == 0) { held.grow(amount); stack.m_41774_(amount); slot.m_6654_(); }
                else slot.m_5852_(stack.split(amount));
                moved = true;
            }
        }
        return moved;
    }
}

/*
 * Implements the quiver item, which can be worn in a Curios belt slot and keeps its arrows through
 * QuiverStorage. On the server, using the item either cycles the selected arrow slot while the
 * player sneaks or opens a QuiverMenu bound to the very stack in hand. A secondary click with the
 * quiver in an inventory slot either pulls the current ammo stack out onto an empty cursor or
 * pushes carried tactical arrows in. The tooltip reports the stored total against a capacity of
 * 576.
 */
package com.obtavex.standalonebow;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public final class QuiverItem extends Item implements ICurioItem {
    public QuiverItem(Properties properties) { super(properties); }

    @Override
    public boolean canEquip(SlotContext slot, ItemStack stack) { return slot.identifier().equals("belt"); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack quiver = player.m_21120_(hand);
        // All effects happen on the server only; the client side does nothing but return the
        // holder.
        if (!level.f_46443_) {
            // When sneaking, the selection cycles and the new arrow's name is shown;
            // otherwise the menu opens on this exact stack instance.
            if (player.m_6144_()) {
                QuiverStorage.cycle(quiver);
                player.m_5661_(QuiverStorage.peek(quiver).m_41786_(), true);
            } else {
                // The menu receives this stack instance itself, because QuiverMenu writes changes
                // into it and checks by identity that the player still holds it.
                player.m_5893_(new SimpleMenuProvider((id, inventory, owner) -> new QuiverMenu(id, inventory, quiver), quiver.m_41786_()));
            }
        }
        return InteractionResultHolder.m_19092_(quiver, level.f_46443_);
    }

    @Override
    public boolean m_142305_(ItemStack quiver, ItemStack cursor, Slot targetSlot, ClickAction action, Player player, SlotAccess carried) {
        // Only a secondary click on a slot the player may pick from is handled; any other click
        // returns false and falls through to normal handling.
        if (action != ClickAction.SECONDARY || !targetSlot.m_150651_(player)) return false;
        if (cursor.m_41619_()) {
            ItemStackHandler handler = QuiverStorage.contents(quiver);
            int slot = QuiverStorage.ammoSlot(quiver, handler);
            // The slot is cleared only after carried accepted the copy, so a refused transfer
            // leaves the arrows stored.
            if (slot >= 0 && carried.m_142104_(handler.getStackInSlot(slot).m_41777_())) {
                handler.setStackInSlot(slot, ItemStack.f_41583_);
                QuiverStorage.save(quiver, handler);
            }
        } else if (TacticalArrowItem.accepts(cursor)) {
            // Whatever did not fit comes back as the remainder and becomes the cursor stack, e.g.
            // 70 arrows into a quiver with room for 64 leave 6 on the cursor.
            carried.m_142104_(QuiverStorage.insert(quiver, cursor));
        } else {
            // A non-arrow cursor is refused so the vanilla click logic handles it.
            return false;
        }
        targetSlot.m_6654_();
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        // 576 is nine slots of 64 arrows, the same capacity that QuiverStorageCheck asserts.
        lines.add(Component.m_237110_("tooltip.tacticalmilitarybow.quiver_count", QuiverStorage.count(stack), 576));
        ItemStack ammo = QuiverStorage.peek(stack);
        if (!ammo.m_41619_()) lines.add(ammo.m_41786_());
    }
}

/*
 * Runs QuiverStorage end to end on fresh item stacks and returns the number of checks that passed;
 * the first failed check throws an AssertionError carrying its message. It covers rejection of
 * other items, filling and overflowing the nine slots, consumption and an NBT round trip,
 * selection skipping, cycling and normalising, and the copy returned by peek. It also covers
 * acceptance of each arrow kind and loading a saved list shorter than nine entries. The steps
 * build on one another's state, so their order matters.
 */
package com.obtavex.standalonebow;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;

public final class QuiverStorageCheck {
    /**
     * Static and reset at the start of verify, so the value returned covers only that run.
     */
    private static int checks;

    private static void check(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
        checks++;
    }

    public static int verify() {
        checks = 0;
        // QuiverStorage works only through the stack's tag, so any item can stand as the quiver
        // here.
        ItemStack quiver = new ItemStack(Items.f_42516_);
        check(QuiverStorage.count(quiver) == 0, "empty quiver");
        check(QuiverStorage.takeOne(quiver).m_41619_(), "empty extraction");
        check(QuiverStorage.insert(quiver, new ItemStack(Items.f_42412_, 3)).m_41613_() == 3, "vanilla arrow rejected");

        ItemStack first = new ItemStack(StandaloneBow.NORMAL_ARROW.get(), 64);
        // The rest of the suite assumes slot 0 is filled first.
        check(QuiverStorage.insert(quiver, first).m_41619_(), "insert first stack");
        check(first.m_41613_() == 64, "caller stack unchanged");
        for (int i = 1; i < QuiverStorage.SLOTS; i++) {
            check(QuiverStorage.insert(quiver, new ItemStack(StandaloneBow.NORMAL_ARROW.get(), 64)).m_41619_(), "fill slot " + i);
        }
        // 9 slots × 64 = 576 after the first stack and the eight added in the loop.
        check(QuiverStorage.count(quiver) == 576, "nine-slot capacity");
        // Once the quiver is full, all 12 come back.
        check(QuiverStorage.insert(quiver, new ItemStack(StandaloneBow.NORMAL_ARROW.get(), 12)).m_41613_() == 12, "full remainder");
        check(QuiverStorage.insert(quiver, new ItemStack(Items.f_42415_, 3)).m_41613_() == 3, "nonarrow rejected");
        check(QuiverStorage.takeOne(quiver).m_41613_() == 1, "take one");
        check(QuiverStorage.count(quiver) == 575, "persisted consumption");

        // The whole stack is serialised and rebuilt, so the count has to survive through the tag
        // alone.
        CompoundTag saved = quiver.m_41739_(new CompoundTag());
        ItemStack reloaded = ItemStack.m_41712_(saved);
        check(QuiverStorage.count(reloaded) == 575, "NBT round trip");

        ItemStackHandler handler = QuiverStorage.contents(quiver);
        // Slot 0 is cleared and slot 1 gets piercing arrows while the selection is still 0, so
        // peek must skip forward to slot 1.
        handler.setStackInSlot(0, ItemStack.f_41583_);
        handler.setStackInSlot(1, new ItemStack(StandaloneBow.PIERCING_ARROW.get(), 5));
        QuiverStorage.save(quiver, handler);
        check(QuiverStorage.peek(quiver).m_150930_(StandaloneBow.PIERCING_ARROW.get()), "skip empty selected slot");
        QuiverStorage.cycle(quiver);
        // Cycling from 0 reaches slot 1, the next non-empty slot.
        check(QuiverStorage.selected(quiver) == 1, "cycle selected type");
        quiver.m_41784_().m_128405_("QuiverSelected", -1);
        // -1 is normalised to 8 through floorMod.
        check(QuiverStorage.selected(quiver) == 8, "normalize selection");
        ItemStack copy = QuiverStorage.peek(quiver);
        // The returned copy is emptied on purpose; storage must still report an arrow afterwards.
        copy.m_41764_(0);
        check(!QuiverStorage.peek(quiver).m_41619_(), "peek cannot mutate storage");

        ItemStack varied = new ItemStack(Items.f_42516_);
        for (String kind : new String[]{"normal", "piercing", "explosive", "poison", "flame"}) {
            check(QuiverStorage.insert(varied, ArrowSelection.item(kind)).m_41619_(), "accept " + kind);
        }
        ItemStackHandler variedHandler = QuiverStorage.contents(varied);
        for (int slot = 0; slot < QuiverStorage.SLOTS; slot++) {
            check(!variedHandler.isItemValid(slot, new ItemStack(Items.f_42415_)), "reject nonarrow slot " + slot);
            check(!variedHandler.isItemValid(slot, new ItemStack(Items.f_42412_)), "reject vanilla arrow slot " + slot);
            check(variedHandler.isItemValid(slot, new ItemStack(StandaloneBow.POISON_ARROW.get())), "poison slot " + slot);
            check(variedHandler.isItemValid(slot, new ItemStack(StandaloneBow.FLAME_ARROW.get())), "flame slot " + slot);
        }

        ListTag legacy = new ListTag();
        // Seven entries with counts 1 to 7 sum to 28 and replace the earlier contents.
        for (int i = 0; i < 7; i++) legacy.add(new ItemStack(StandaloneBow.NORMAL_ARROW.get(), i + 1).m_41739_(new CompoundTag()));
        varied.m_41784_().m_128365_("QuiverContents", legacy);
        ItemStackHandler migrated = QuiverStorage.contents(varied);
        check(QuiverStorage.count(varied) == 28, "legacy seven slots preserved");
        // Slots 7 and 8, which had no saved entry, must load empty.
        check(migrated.getStackInSlot(7).m_41619_() && migrated.getStackInSlot(8).m_41619_(), "new slots empty");
        return checks;
    }
}

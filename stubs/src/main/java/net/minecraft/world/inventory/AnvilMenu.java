// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends AbstractContainerMenu {
    private final SimpleContainer inputs = new SimpleContainer(2);
    private final SimpleContainer result = new SimpleContainer(1);
    private int repairItemCount;

    public AnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(null, id);
        inputs.m_19164_(this::m_6199_);
        addSlot(new Slot(inputs, 0, 27, 47));
        addSlot(new Slot(inputs, 1, 76, 47));
        addSlot(new Slot(result, 0, 134, 47) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public void onTake(Player player, ItemStack taken) {
                inputs.m_6836_(0, ItemStack.f_41583_);
                if (repairItemCount > 0) inputs.removeItem(1, repairItemCount);
                else inputs.m_6836_(1, ItemStack.f_41583_);
            }
        });
        InventoryMenu.addInventorySlots(this, inventory, 84);
    }

    @Override public void m_6199_(Container container) { if (container == inputs) createResult(); }

    /**
     * Repairs only, unlike Minecraft's anvil, which also merges enchantments, renames and charges
     * experience levels for the result.
     */
    public void createResult() {
        ItemStack left = inputs.m_8020_(0), right = inputs.m_8020_(1), out = ItemStack.f_41583_;
        repairItemCount = 0;
        if (left.m_41763_() && !right.m_41619_()) {
            int max = left.m_41776_(), damage = left.m_41773_();
            if (left.m_41720_().m_6832_(left, right)) {
                while (damage > 0 && repairItemCount < right.m_41613_()) { damage -= Math.min(damage, max / 4); repairItemCount++; }
            } else if (right.m_150930_(left.m_41720_()) && right.m_41763_()) {
                damage = Math.max(0, max - (max - damage) - (max - right.m_41773_()) - max * 12 / 100);
            }
            if (damage < left.m_41773_()) {
                out = left.m_41777_();
                out.m_41721_(damage);
            }
        }
        result.m_6836_(0, out);
    }

    /**
     * Always true here, while Minecraft checks that the anvil block is still there and the player
     * is within reach.
     */
    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack moved = quickMoveBetween(index, 3, 2, true);
        if (index == 2 && !moved.m_41619_()) slot.onTake(player, moved);
        return moved;
    }
}

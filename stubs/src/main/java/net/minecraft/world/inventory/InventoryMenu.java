// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    /**
     * Only the 36 storage and hotbar slots, while Minecraft's menu also holds crafting, armor and
     * offhand slots.
     */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        addInventorySlots(this, inventory, 84);
    }

    static void addInventorySlots(AbstractContainerMenu menu, Inventory inventory, int top) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++) menu.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, top + row * 18));
        for (int column = 0; column < 9; column++) menu.addSlot(new Slot(inventory, column, 8 + column * 18, top + 58));
    }

    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack quickMoveStack(Player player, int index) { return quickMoveBetween(index, 27, 27, false); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    /**
     * Unlike Minecraft, skips the container size check and never calls the container's startOpen.
     */
    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(type, id);
        this.container = container;
        this.rows = rows;
        for (int row = 0; row < rows; row++)
            for (int column = 0; column < 9; column++) addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
        InventoryMenu.addInventorySlots(this, inventory, 103 + (rows - 4) * 18);
    }

    public Container m_39261_() { return container; }
    @Override public boolean m_6875_(Player player) { return container.stillValid(player); }
    @Override public ItemStack quickMoveStack(Player player, int index) { return quickMoveBetween(index, rows * 9, rows * 9, true); }
}

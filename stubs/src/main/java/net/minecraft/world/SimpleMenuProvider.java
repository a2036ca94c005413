// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor menu;
    private final Component title;

    public SimpleMenuProvider(MenuConstructor menu, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public Component m_5446_() { return title; }
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menu.createMenu(id, inventory, player); }
}

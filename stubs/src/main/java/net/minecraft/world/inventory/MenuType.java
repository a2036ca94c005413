// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>();
}

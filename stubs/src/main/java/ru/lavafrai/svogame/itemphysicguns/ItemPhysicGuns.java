// Stand-in for ItemPhysic Guns: a plain stand-in written for this project, not the host's code.
package ru.lavafrai.svogame.itemphysicguns;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

public class ItemPhysicGuns {
    private static final ItemPhysicGuns INSTANCE = new ItemPhysicGuns();
    private final List<ItemTransformationProvider> providers = new ArrayList<>();

    public static ItemPhysicGuns getInstance() { return INSTANCE; }
    public List<ItemTransformationProvider> getProviders() { return providers; }

    /** The first provider that accepts the entity gives its transform; null when none does. */
}

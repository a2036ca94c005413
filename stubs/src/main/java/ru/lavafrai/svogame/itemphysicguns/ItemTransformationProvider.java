// Stand-in for ItemPhysic Guns: a plain stand-in written for this project, not the host's code.
package ru.lavafrai.svogame.itemphysicguns;

import net.minecraft.world.entity.item.ItemEntity;

public interface ItemTransformationProvider {
    boolean canApplyTransform(ItemEntity entity);
    ItemTransform getTransform(ItemEntity entity);
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;

public interface BakedModel {
    ItemTransforms m_7442_();
    // True for a builtin/entity model: the item is drawn by its own renderer.
    boolean customRenderer();
}

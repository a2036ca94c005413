// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = value -> value;
    public static final EntityDataSerializer<Float> f_135029_ = value -> value;
    public static final EntityDataSerializer<ItemStack> f_135033_ = ItemStack::m_41777_;
}

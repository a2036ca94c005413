// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    public static final ResourceLocation f_12953_ = new ResourceLocation("minecraft", "target_hit");
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.TargetBlockTrigger;

public class CriteriaTriggers {
    public static final TargetBlockTrigger f_10561_ = new TargetBlockTrigger();
}

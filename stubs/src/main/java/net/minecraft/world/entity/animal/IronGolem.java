// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class IronGolem extends LivingEntity {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); setMaxHealth(100.0F); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final String name;
    private final int interval;
    private final float damage;

    public MobEffect(String name, int interval, float damage) { this.name = name; this.interval = interval; this.damage = damage; }

    // Every interval ticks (halved per amplifier level), a damaging effect hurts down to half a heart.
    public boolean shouldApplyEffectTick(int duration, int amplifier) { int every = interval >> amplifier; return damage > 0 && (every <= 0 || duration % every == 0); }
    public void applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity.getHealth() > damage) entity.m_6469_(entity.m_269291_().source("magic", null, null), damage);
    }
    @Override public String toString() { return name; }
}

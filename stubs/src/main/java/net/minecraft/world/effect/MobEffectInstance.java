// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible;
    }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    // Applies the effect on its interval and counts down; false once it has run out.
    public boolean tick(LivingEntity entity) {
        if (duration <= 0) return false;
        if (effect.shouldApplyEffectTick(duration, amplifier)) effect.applyEffectTick(entity, amplifier);
        return --duration > 0;
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19610_ = new MobEffect("blindness", 0, 0.0F);
    public static final MobEffect f_19614_ = new MobEffect("poison", 25, 1.0F);
}

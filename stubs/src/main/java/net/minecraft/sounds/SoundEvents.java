// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11777_ = sound("entity.generic.splash");
    public static final SoundEvent f_12313_ = sound("entity.player.attack.crit");
    public static final SoundEvent f_12314_ = sound("entity.player.attack.knockback");
    public static final SoundEvent f_12323_ = sound("entity.player.hurt");

    private static SoundEvent sound(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}

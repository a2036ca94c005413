// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Only a break sound here, while Minecraft's adds step, place, hit and fall sounds.
 */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56743_ = new SoundType("metal");
    private final String name;
    private final SoundEvent breakSound;

    public SoundType(String name) { this.name = name; breakSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break")); }
    public SoundEvent m_56775_() { return breakSound; }
    @Override public String toString() { return "SoundType{" + name + "}"; }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core.particles;

/**
 * Unlike Minecraft, these types are not registered in any registry under their names.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    public static final SimpleParticleType f_123795_ = new SimpleParticleType("bubble");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("damage_indicator");
    public static final SimpleParticleType f_123756_ = new SimpleParticleType("lava");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123783_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123790_ = new SimpleParticleType("flame");
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected final RandomSource f_107223_;
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean removed;
    protected int f_107224_, f_107225_ = 60;
    protected float f_107226_, f_172258_ = 0.98F;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;
    protected float f_107231_, f_107204_;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107208_ = level;
        f_107223_ = level.f_46441_;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        // Velocity is kept as given; Minecraft's seven-argument constructor adds random spread to
        // it.
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }
    public abstract ParticleRenderType m_7556_();
    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);
    public void m_107253_(float red, float green, float blue) { f_107227_ = red; f_107228_ = green; f_107229_ = blue; }
    public boolean isAlive() { return !removed; }
    public void m_107274_() { removed = true; }
    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
        if (f_107218_) { f_107215_ *= 0.7; f_107217_ *= 0.7; }
    }
    public void move(double dx, double dy, double dz) {
        f_107212_ += dx; f_107214_ += dz;
        double y = f_107213_ + dy;
        // Only one block is tested when falling; Minecraft collides the particle's bounding box.
        f_107218_ = dy < 0 && !f_107208_.m_8055_(BlockPos.containing(f_107212_, y, f_107214_)).m_60795_();
        if (f_107218_) { y = Math.floor(y) + 1; f_107216_ = 0; }
        f_107213_ = y;
    }
    /**
     * Fixed full brightness; Minecraft reads the level's light here.
     */
    public int m_6355_(float partialTick) { return 0xF000F0; }
}

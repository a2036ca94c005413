// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { this(level, x, y, z, 0, 0, 0); }
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }
    public float m_5902_(float partialTick) { return f_107663_; }
    /**
     * Fixed to the whole texture; Minecraft takes these bounds from the particle's sprite.
     */
    protected float m_5970_() { return 0; }
    protected float m_5952_() { return 1; }
    protected float m_5951_() { return 0; }
    protected float m_5950_() { return 1; }
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 eye = camera.m_90583_();
        float x = (float) (f_107209_ + (f_107212_ - f_107209_) * partialTicks - eye.f_82479_);
        float y = (float) (f_107210_ + (f_107213_ - f_107210_) * partialTicks - eye.f_82480_);
        float z = (float) (f_107211_ + (f_107214_ - f_107211_) * partialTicks - eye.f_82481_);
        float size = m_5902_(partialTicks);
        int light = m_6355_(partialTicks);
        float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()}, {1, 1, m_5970_(), m_5951_()}, {1, -1, m_5970_(), m_5950_()}};
        for (float[] c : corners) {
            // The particle's roll is not applied; Minecraft turns the quad by it first.
            Vector3f p = new Vector3f(c[0], c[1], 0).rotate(camera.m_253121_()).mul(size).add(x, y, z);
            buffer.m_5483_(p.x, p.y, p.z).m_7421_(c[2], c[3]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }
}

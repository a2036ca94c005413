package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

/**
 * Bullet hole: a dark quad lying flat on the face that was hit. It stays put and leaves when its
 * life ends or the block it marks is gone.
 */
@OnlyIn(Dist.CLIENT)
public class BulletHoleParticle extends TextureSheetParticle {
    private final Direction face;
    private final BlockPos pos;

    public BulletHoleParticle(ClientLevel world, double x, double y, double z, Direction face, BlockPos pos) {
        super(world, x, y, z);
        this.face = face;
        this.pos = pos;
        this.m_107253_(0.08F, 0.08F, 0.08F);
        this.f_107663_ = 0.05F;
        // Ten seconds.
        this.f_107225_ = 200;
    }

    @Override
    public ParticleRenderType m_7556_() {
        // The spark sheet's round glow texture, tinted near black, reads as a hole.
        return BowParticleSheets.SPARK;
    }

    @Override
    public void m_5989_() {
        if (this.f_107224_++ >= this.f_107225_ || this.f_107208_.m_8055_(this.pos).m_60795_()) {
            this.m_107274_();
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        Vec3 view = renderInfo.m_90583_();
        Vector3f centre = new Vector3f((float) (this.f_107212_ - view.m_7096_()),
                (float) (this.f_107213_ - view.m_7098_()), (float) (this.f_107214_ - view.m_7094_()));
        // Two half edges in the face plane; u x v points out of the face, so the corners below run
        // counter-clockwise as seen from outside the block.
        Vector3f normal = new Vector3f(face.m_122429_(), face.m_122430_(), face.m_122431_());
        Vector3f u = new Vector3f(face.m_122430_() != 0 ? 1.0F : 0.0F, face.m_122430_() != 0 ? 0.0F : 1.0F, 0.0F).mul(this.f_107663_);
        Vector3f v = normal.cross(u, new Vector3f());
        int light = this.m_6355_(partialTicks);
        // The sheet binds one whole texture, so the quad spans it from 0 to 1.
        vertex(buffer, new Vector3f(centre).sub(u).sub(v), 0.0F, 1.0F, light);
        vertex(buffer, new Vector3f(centre).add(u).sub(v), 1.0F, 1.0F, light);
        vertex(buffer, new Vector3f(centre).add(u).add(v), 1.0F, 0.0F, light);
        vertex(buffer, new Vector3f(centre).sub(u).add(v), 0.0F, 0.0F, light);
    }

    private void vertex(VertexConsumer buffer, Vector3f corner, float u, float v, int light) {
        buffer.m_5483_(corner.x(), corner.y(), corner.z()).m_7421_(u, v).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }
}

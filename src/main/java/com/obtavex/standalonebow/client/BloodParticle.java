/*
 * Implements a dark red blood speck that falls under gravity, stops sliding and shrinks once
 * grounded, and draws itself as a single quad. The tick handler and the renderer both branch on
 * the grounded flag. A landed speck without roll therefore lies in a fixed orientation just above
 * the surface, while an airborne one faces the camera. The UV overrides make every quad sample the
 * full 0..1 range of the texture used by BowParticleSheets.BLOOD.
 */
package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class BloodParticle extends TextureSheetParticle {
    public BloodParticle(ClientLevel world, double x, double y, double z) {
        super(world, x, y, z, 0.1D, 0.1D, 0.1D);
        // Sets the tint to dark red, gravity to 1.5 and the half-size of the quad to 0.0625.
        this.m_107253_(0.541F, 0.027F, 0.027F);
        this.f_107226_ = 1.5F;
        this.f_107663_ = 0.0625F;
        // Lifetime runs from 12 ticks (random value near 1, divisor 1.0) up to 120 ticks (random
        // value 0, divisor 0.1).
        this.f_107225_ = (int) (12.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return BowParticleSheets.BLOOD;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // While on the ground, the x and z speeds are cleared each tick and the size shrinks by
        // 5% per tick.
        if (this.f_107218_) {
            this.f_107215_ = 0.0D;
            this.f_107217_ = 0.0D;
            this.f_107663_ *= 0.95F;
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        Vec3 projectedView = renderInfo.m_90583_();
        // Interpolates between the previous and current position by partialTicks and subtracts the
        // camera position, giving camera-relative coordinates.
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - projectedView.m_7096_());
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - projectedView.m_7098_());
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - projectedView.m_7094_());
        if (this.f_107218_) {
            // Keeps the quad 0.01 above its resting position while on the ground.
            y += 0.01D;
        }
        // With no roll, the quad uses a fixed NORTH rotation while on the ground and faces the
        // camera otherwise. With roll, it adds the interpolated roll to the camera rotation.
        Quaternionf rotation = Direction.NORTH.m_253075_();
        if (this.f_107231_ == 0.0f) {
            if (!this.f_107218_) {
                rotation = renderInfo.m_253121_();
            }
        } else {
            // The rotation is copied because mul() changes the quaternion in place and must not
            // alter the camera's own rotation.
            rotation = new Quaternionf(renderInfo.m_253121_());
            float angle = Mth.m_14179_(partialTicks, this.f_107204_, this.f_107231_);
            rotation.mul(Axis.f_252403_.m_252961_(angle));
        }
        // Unit quad corners in the particle's plane, which are then rotated, scaled by the
        // interpolated size and moved to the position.
        Vector3f[] vertices = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float scale = this.m_5902_(partialTicks);
        for (int i = 0; i < 4; ++i) {
            Vector3f vertex = vertices[i];
            vertex.rotate(rotation);
            vertex.mul(scale);
            vertex.add(x, y, z);
        }
        float minU = this.m_5970_();
        float maxU = this.m_5952_();
        float minV = this.m_5951_();
        float maxV = this.m_5950_();
        int light = this.m_6355_(partialTicks);
        // Each corner is written with its UV, the particle's color and alpha, and the packed light
        // value.
        buffer.m_5483_(vertices[0].x(), vertices[0].y(), vertices[0].z()).m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(vertices[1].x(), vertices[1].y(), vertices[1].z()).m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(vertices[2].x(), vertices[2].y(), vertices[2].z()).m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        buffer.m_5483_(vertices[3].x(), vertices[3].y(), vertices[3].z()).m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }

    /**
     * The four UV bounds ignore any sprite region and return the full 0..1 texture range.
     */
    @Override
    protected float m_5970_() {
        return 0.0F;
    }

    @Override
    protected float m_5952_() {
        return 1.0F;
    }

    @Override
    protected float m_5951_() {
        return 0.0F;
    }

    @Override
    protected float m_5950_() {
        return 1.0F;
    }
}

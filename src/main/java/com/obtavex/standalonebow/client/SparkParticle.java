/*
 * Defines a spark particle drawn through the mod's SPARK render type, with full block light. Its
 * start values and lifetime are randomised in the constructor, and its size shrinks quadratically
 * as it ages.
 */
package com.obtavex.standalonebow.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SparkParticle extends TextureSheetParticle {
    public SparkParticle(ClientLevel pLevel, double pX, double pY, double pZ) {
        super(pLevel, pX, pY, pZ, 0.0, 0.0, 0.0);
        this.m_107253_(1,1,0.5f);
        this.f_107226_ = 0.75f;
        this.f_172258_ = 0.999f;
        this.f_107215_ *= 0.8f;
        this.f_107216_ *= 0.8f;
        this.f_107217_ *= 0.8f;
        this.f_107216_ = this.f_107223_.m_188501_() * 0.4f + 0.05f;

        this.f_107663_ *= this.f_107223_.m_188501_();
        // The divisor falls in [0.2, 1.0), so the lifetime lands in roughly 16 to 80 ticks. For
        // example, a random value of 0.3 gives 16 / 0.44, which truncates to 36.
        this.f_107225_ = (int)(16.0 / (Math.random() * 0.8 + 0.2));
    }
    @Override
    public ParticleRenderType m_7556_() {
        return BowParticleSheets.SPARK;
    }

    // Full block light, keeping the sky light of the position
    @Override
    public int m_6355_(float pPartialTick) {
        int packedLight = super.m_6355_(pPartialTick);
        // Sky light sits in bits 16 to 23 of the packed value. OR-ing in 240 sets the low bits,
        // and the block light of the position is dropped.
        int skyLight = packedLight >> 16 & 255;
        return 240 | skyLight << 16;
    }
    @Override
    public float m_5902_(float pPartialTick) {
        // Size follows 1 - life², with partial ticks included. At half the lifetime it is still
        // 75% of the start size, and it reaches zero at the end.
        float life = (this.f_107224_ + pPartialTick) / this.f_107225_;
        return this.f_107663_ * (1.0F - life * life);
    }
    @Override
    public void m_5989_() {
        super.m_5989_();
    }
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

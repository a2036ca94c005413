/*
 * Plays client-side hit feedback for impact messages from BowNetwork and keeps the timestamps that
 * BowHud polls for its hit marker. entity() either spawns blood only, or records hit, headshot and
 * kill times and plays a throttled cue. block() spawns a hole, material sounds and particles at
 * the struck face. The timestamps are static, shared and start at -1 until the first hit.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowNetwork;
import com.obtavex.standalonebow.StandaloneBow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "tacticalmilitarybow",
        value = Dist.CLIENT
)
public final class BowImpactEffects {
    /**
     * Holds the time of the last cue played by entity(), used as the throttle for all cues.
     */
    private static long lastSoundTime;
    /**
     * Millisecond wall-clock time of the latest hit; the two fields below hold the latest headshot
     * and kill, and -1 means none yet.
     */
    private static long hitTimestamp = -1L;
    private static long headTimestamp = -1L;
    private static long killTimestamp = -1L;

    private static TagKey<Block> tag(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("tacticalmilitarybow", name));
    }

    private BowImpactEffects() {
    }

    public static void entity(BowNetwork.EntityImpact impact) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }

        // Blood-only impacts spawn ten particles when enabled, and never touch the marker
        // timestamps or play a cue.
        if (impact.bloodOnly()) {
            if (BowClientConfig.ENABLE_BLOOD.get()) {
                for (int i = 0; i < 10; i++) {
                    mc.f_91061_.m_107344_(new BloodParticle(mc.f_91073_, impact.x(), impact.y(), impact.z()));
                }
            }
            return;
        }

        long current = System.currentTimeMillis();
        hitTimestamp = current;
        // hitType flags: 1 marks a headshot, 4 a kill.
        if ((impact.hitType() & 1) != 0) {
            headTimestamp = current;
        }

        if ((impact.hitType() & 4) != 0) {
            killTimestamp = current;
        }

        // Bit 2 picks the first cue, ahead of a headshot; after those come player hits, then the
        // mod's marker sound.
        SoundEvent cue = (impact.hitType() & 2) != 0 ? SoundEvents.f_12313_
                : (impact.hitType() & 1) != 0 ? SoundEvents.f_12314_
                : impact.player() ? SoundEvents.f_12323_
                : StandaloneBow.HIT_MARKER.get();
        // At most one cue plays per 50 ms window: a second hit 30 ms later still updates the
        // timestamps but stays silent. The first factor is randomised between 1.0 and 1.2.
        if (current - lastSoundTime > 50L) {
            lastSoundTime = current;
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(cue, 1.0F + mc.f_91073_.f_46441_.m_188501_() * 0.2F, 1.0F));
        }
    }

    static long markerElapsed(long time) {
        // A kill within the last 300 ms takes precedence over the hit time. For example, a kill at
        // 900, a hit at 1000 and now at 1100 measure 200 ms from the kill.
        long start = time - killTimestamp <= 300L ? killTimestamp : hitTimestamp;
        return time - start;
    }

    static boolean markerHeadshot(long time) {
        return time - headTimestamp <= 300L;
    }

    static float markerSpread(long time) {
        // The spread starts at 4 and grows linearly to 8 over the 300 ms after a kill, so 150 ms
        // after gives 4 + 150*4/300 = 6.
        return 4.0F + (time - killTimestamp <= 300L ? (time - killTimestamp) * 4.0F / 300.0F : 0.0F);
    }

    public static void block(BowNetwork.BlockImpact impact) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel world = mc.f_91073_;
        if (world == null || mc.f_91074_ == null) {
            return;
        }

        BlockState state = world.m_8055_(impact.pos());
        Direction side = impact.face();
        // The hole is nudged 0.005 along the face normal so it sits just off the block surface.
        mc.f_91061_.m_107344_(new BulletHoleParticle(
                world,
                impact.x() + side.m_122429_() * 0.005D,
                impact.y() + side.m_122430_() * 0.005D,
                impact.z() + side.m_122431_() * 0.005D,
                side,
                impact.pos()
        ));

        double pushX = side.m_122429_();
        double pushY = side.m_122430_();
        double pushZ = side.m_122431_();
        SoundType sound = state.m_60827_();
        // Materials are checked independently, so a block matching several tags or sound types
        // plays each matching sound.
        boolean metal = state.m_204336_(tag("metal")) || sound == SoundType.f_56743_;
        boolean stone = state.m_204336_(tag("stone")) || sound == SoundType.f_56742_;
        boolean wood = state.m_204336_(BlockTags.f_144280_) || state.m_204336_(tag("wood")) || sound == SoundType.f_56736_;
        if (metal) {
            sound(impact, "block.hit.metal", 0.5F);
        }

        if (stone) {
            sound(impact, "block.hit.stone", 0.4F);
        }

        if (wood) {
            sound(impact, "block.hit.wood", 0.4F);
        }

        if (state.m_204336_(tag("squishy"))) {
            sound(impact, "block.hit.squishy", 1.0F);
        }

        if (stone || wood) {
            // Passes stone as the boolean flag; the velocity is the face normal scaled by random
            // factors below 0.1.
            world.m_6493_(ParticleTypes.f_123796_, stone, impact.x(), impact.y(), impact.z(), pushX * world.f_46441_.m_188501_() / 10.0D, pushY * world.f_46441_.m_188501_() / 10.0D, pushZ * world.f_46441_.m_188501_() / 10.0D);
        }

        // Two sparks spawn per matched hard material: metal and stone together give four, one of
        // them gives two, and neither gives none.
        for (int i = 0; i < (metal ? 1 : 0) + (stone ? 1 : 0); i++) {
            for (int j = 0; j < 2; j++) {
                mc.f_91061_.m_107344_(new SparkParticle(world, impact.x(), impact.y(), impact.z()));
            }
        }

        double distance = Math.sqrt(mc.f_91074_.m_20275_(impact.x(), impact.y(), impact.z()));
        // Particles need a distance below 32, while the block sound below also plays at exactly
        // 32.
        if (distance < 32.0D) {
            for (int i = 0; i < 4; i++) {
                world.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), impact.x(), impact.y(), impact.z(), pushX, pushY, pushZ);
            }
        }

        if (distance <= 32.0D) {
            world.m_7785_(impact.x(), impact.y(), impact.z(), sound.m_56775_(), SoundSource.BLOCKS, 1.0F, 2.0F, false);
        }
    }

    /**
     * Builds a sound event from the mod namespace and id. It relies on the level existing, which
     * block() checks before calling it.
     */
    private static void sound(BowNetwork.BlockImpact impact, String id, float volume) {
        Minecraft.m_91087_().f_91073_.m_7785_(impact.x(), impact.y(), impact.z(), SoundEvent.m_262824_(new ResourceLocation("tacticalmilitarybow", id)), SoundSource.BLOCKS, volume, 1.0F, false);
    }
}

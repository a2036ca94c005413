/*
 * Drives bow recoil on the client through static state shared by all methods. shot() picks a
 * random yaw side and amount, sets cameraRecoil to 2 × adsReduction(aim), restarts progress, and
 * starts a SHOT_INTERVAL cooldown on the held item. apply eases that cooldown's percent with
 * BowRecoilMath.normal to push back and rotate the PoseStack. renderTick moves cameraProgress up
 * to cameraRecoil and changes pitch and yaw along the way.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowStats;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT)
public final class BowRecoil {
    private static final Random RANDOM = new Random();
    private static float recoilRandom, cameraRecoil, cameraProgress;
    private static boolean yawNegative;
    private BowRecoil() {}

    public static void shot() {
        Minecraft mc = Minecraft.m_91087_(); if (mc.f_91074_ == null) return;
        // With camera recoil off, the pending kick is cleared and the method returns before the
        // cooldown line runs.
        if (!BowClientConfig.CAMERA_RECOIL.get()) { cameraRecoil = cameraProgress = 0f; return; }
        yawNegative = RANDOM.nextInt(2) == 1; recoilRandom = RANDOM.nextFloat();
        // Example: full aim 1 gives 2 × 0.8 = 1.6; no aim gives 2.
        cameraRecoil = 2f * (float) adsReduction(BowClient.aim(mc.getPartialTick()));
        cameraProgress = 0f;
        ItemStack stack = mc.f_91074_.m_21205_();
        // The cooldown is only started when the item is not already cooling down, so a call during
        // a cooldown does not restart it.
        if (!mc.f_91074_.m_36335_().m_41519_(stack.m_41720_())) mc.f_91074_.m_36335_().m_41524_(stack.m_41720_(), BowStats.SHOT_INTERVAL);
    }

    public static void reset() { recoilRandom = cameraRecoil = cameraProgress = 0f; }
    public static double adsReduction(float aimProgress) { return BowRecoilMath.adsReduction(aimProgress); }
    public static double normal(float cooldownPercent) { return BowRecoilMath.normal(cooldownPercent); }

    public static void apply(PoseStack matrices, ItemStack stack, float partialTick, float aimProgress) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_; if (player == null) return;
        float cooldown = player.m_36335_().m_41521_(stack.m_41720_(), partialTick); double n = normal(cooldown), reduction = adsReduction(aimProgress);
        double z = 0.00625D * n * reduction; float pitch = 2f * (float) n * (float) reduction;
        // horizontal runs from 2 when fully aimed to 3 when not aimed. With aim 0, recoilRandom
        // 0.9 and n 1, yaw is 3 × 0.9 − 1.5 = 1.2.
        float horizontal = (float) (2.0 + (1.0 - aimProgress)), yaw = (float) ((recoilRandom * horizontal - horizontal / 2f) * n);
        // Moving out 0.15, rotating, then moving back by −0.15 makes the rotations pivot about a
        // point 0.15 along z.
        matrices.m_85837_(0, 0, z); matrices.m_85837_(0, 0, 0.15);
        matrices.m_252781_(Axis.f_252436_.m_252977_(yaw / 5f)); matrices.m_252781_(Axis.f_252403_.m_252977_(yaw / 5f)); matrices.m_252781_(Axis.f_252529_.m_252977_(pitch / 5f));
        matrices.m_85837_(0, 0, -0.15);
    }

    // Kicks the view up for the first 20% of the recoil, then brings it back down.
    @SubscribeEvent public static void renderTick(TickEvent.RenderTickEvent event) {
        // A cameraRecoil of zero or less means no kick is pending.
        if (event.phase != TickEvent.Phase.END || cameraRecoil <= 0f) return;
        if (!BowClientConfig.CAMERA_RECOIL.get()) { cameraRecoil = cameraProgress = 0f; return; }
        // While paused, the state is kept so the kick resumes afterwards.
        Minecraft mc = Minecraft.m_91087_(); if (mc.f_91074_ == null) { reset(); return; } if (mc.m_91104_()) return;
        // Each step covers 15% of the recoil scaled by m_91297_, so about 6.7 of those units
        // finish a kick.
        float step = cameraRecoil * mc.m_91297_() * 0.15f, before = cameraProgress / cameraRecoil, after = Math.min(1f, (cameraProgress + step) / cameraRecoil);
        // Split of 20% up and 80% down, a step that crosses the mark split at it and the last one
        // clamped at the end: the full pitch change goes up and then fully comes back, so the view
        // ends where it began.
        float amount = ((Math.max(after, 0.2f) - Math.max(before, 0.2f)) / 0.8f - (Math.min(after, 0.2f) - Math.min(before, 0.2f)) / 0.2f) * cameraRecoil;
        // Example: with cameraRecoil 2, before 0.1 and after 0.3, amount is (0.1/0.8 − 0.1/0.2) ×
        // 2 = −0.75, and a negative pitch change turns the view upward.
        mc.f_91074_.m_146926_(mc.f_91074_.m_146909_() + amount);
        // Yaw moves half as far as pitch, with its sign set by yawNegative.
        mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + (yawNegative ? 1 : -1) * amount / 2f);
        cameraProgress += step; if (cameraProgress >= cameraRecoil) cameraRecoil = cameraProgress = 0f;
    }
}

/*
 * Records a world-space point taken from a render matrix and offers it for a short time
 * afterwards. capture pushes a fixed offset ARROW_TIP_DISTANCE along -Z, transforms it through
 * display, rotates it into world axes with BowLaunchProjection, and adds the camera position.
 * recentTip returns that point only while it is recent and m_92176_().m_90612_() holds; otherwise
 * it returns null.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowStats;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class BowLaunchVisual {
    private static Vec3 tip;
    private static long capturedAt;
    private BowLaunchVisual() {}

    public static void capture(Matrix4f display) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        Camera camera = mc.f_91063_.m_109153_();
        Vector3f local = display.transformPosition(new Vector3f(0.004284375f, 0.1931125f, (float) -BowStats.ARROW_TIP_DISTANCE));
        // Non-finite results, or results farther than 4 units (length squared above 16), leave the
        // earlier tip in place.
        if (!Float.isFinite(local.x) || !Float.isFinite(local.y) || !Float.isFinite(local.z) || local.lengthSquared() > 16f) return;
        local = BowLaunchProjection.toWorld(local, camera.m_253121_());
        tip = camera.m_90583_().m_82520_(local.x, local.y, local.z);
        capturedAt = mc.f_91073_.m_46467_();
    }

    public static Vec3 recentTip() {
        Minecraft mc = Minecraft.m_91087_();
        // The tip counts as recent while m_46467_ has moved at most 4 past capturedAt.
        return mc.f_91073_ != null && tip != null && mc.f_91073_.m_46467_() - capturedAt <= 4 && mc.f_91066_.m_92176_().m_90612_() ? tip : null;
    }
}

package com.obtavex.standalonebow.client;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Cant of the aimed bow: a roll about the line of sight through the sight, counter-clockwise as
 * the shooter sees it.
 */
public final class BowAimCant {
    /**
     * Degrees of cant at full aim.
     */
    private static final float FULL_CANT = 8.0F;

    private BowAimCant() {
    }

    public static float angle(float aim) {
        return FULL_CANT * aim;
    }

    /**
     * The anchor is in the pose's output space, so the turn is multiplied on from the left.
     */
    public static void apply(Matrix4f pose, Matrix3f normal, float anchorX, float anchorY, float angle) {
        float radians = (float) Math.toRadians(angle);
        pose.translateLocal(-anchorX, -anchorY, 0.0F).rotateLocalZ(radians).translateLocal(anchorX, anchorY, 0.0F);
        normal.rotateLocalZ(radians);
    }
}

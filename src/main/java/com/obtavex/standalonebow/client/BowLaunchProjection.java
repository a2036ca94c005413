package com.obtavex.standalonebow.client;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;

public final class BowLaunchProjection {
    private BowLaunchProjection() {}

    // The camera looks down -Z, so the view rotation is turned half a circle before applying it.
    public static Vector3f toWorld(Vector3f cameraPoint, Quaternionfc cameraRotation) {
        // Copies both inputs, so neither the point nor the caller's rotation is changed.
        return new Vector3f(cameraPoint).rotate(new Quaternionf(cameraRotation).rotateY((float) Math.PI));
    }
}

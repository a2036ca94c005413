/*
 * When embedded is true, shrinks the pose to 0.75 about the point z = -tipDistance, which stays
 * fixed; otherwise the pose is unchanged.
 */
package com.obtavex.standalonebow.client;

import org.joml.Matrix4f;

public final class EmbeddedArrowVisual {
    private EmbeddedArrowVisual() {}

    public static void apply(
        final Matrix4f pose,
        final boolean embedded,
        final float tipDistance
    ) {
        if (!embedded) {
            return;
        }

        pose.translate(0.0F, 0.0F, -tipDistance)
            .scale(0.75F)
            .translate(0.0F, 0.0F, tipDistance);
    }
}

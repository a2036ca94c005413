/*
 * Transforms each vertex of a GeckoLib quad by the pose matrix and writes it with shared colour,
 * light, overlay and normal plus its own texture coordinates.
 */
package com.obtavex.standalonebow.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;

/** Writes GeckoLib quad vertices, reusing one scratch vector for the transformed position. */
public final class BowVertexWriter {
    /**
     * All emit calls share this state, so one instance must not serve two callers at once.
     */
    private final Vector4f position = new Vector4f();

    public void emit(
            final GeoQuad quad,
            final Matrix4f poseState,
            final Vector3f normal,
            final VertexConsumer buffer,
            final int light,
            final int overlay,
            final float red,
            final float green,
            final float blue,
            final float alpha
    ) {
        for (final GeoVertex vertex : quad.vertices()) {
            final Vector3f source = vertex.position();
            // A w of 1 applies the matrix translation; transform writes the result back into
            // position.
            poseState.transform(position.set(source.x(), source.y(), source.z(), 1.0F));
            // The normal is written as given and is not transformed by poseState; overlay precedes
            // light here.
            buffer.m_5954_(
                    position.x(),
                    position.y(),
                    position.z(),
                    red,
                    green,
                    blue,
                    alpha,
                    vertex.texU(),
                    vertex.texV(),
                    overlay,
                    light,
                    normal.x(),
                    normal.y(),
                    normal.z()
            );
        }
    }
}

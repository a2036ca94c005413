// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        m_104227_(pose.x(), pose.y(), pose.z());
        m_171327_(pose.xRot(), pose.yRot(), pose.zRot());
    }
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    public Map<String, ModelPart> children() { return children; }
    public void m_104227_(float x, float y, float z) { f_104200_ = x; f_104201_ = y; f_104202_ = z; }
    public void m_171327_(float xRot, float yRot, float zRot) { f_104203_ = xRot; f_104204_ = yRot; f_104205_ = zRot; }
    public void m_104315_(ModelPart other) {
        m_104227_(other.f_104200_, other.f_104201_, other.f_104202_);
        m_171327_(other.f_104203_, other.f_104204_, other.f_104205_);
    }
    /**
     * Applies only position and rotation; Minecraft's translateAndRotate also scales by xScale,
     * yScale and zScale when they differ from 1.
     */
    public void m_104299_(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16, f_104201_ / 16, f_104202_ / 16);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }
    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) { render(pose, buffer, light, overlay, 1, 1, 1, 1); }
    public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Minecraft additionally skips this part's own cubes, yet not its children, when its
        // skipDraw flag is set.
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        try {
            m_104299_(pose);
            Matrix4f matrix = pose.m_85850_().m_252922_();
            Matrix3f normals = pose.m_85850_().m_252943_();
            for (Cube cube : cubes) for (float[] f : cube.faces) {
                Vector3f n = normals.transform(new Vector3f(f[0], f[1], f[2]));
                for (int i = 3; i < f.length; i += 5) {
                    Vector3f p = matrix.transformPosition(f[i] / 16, f[i + 1] / 16, f[i + 2] / 16, new Vector3f());
                    buffer.m_5954_(p.x, p.y, p.z, red, green, blue, alpha, f[i + 3], f[i + 4], overlay, light, n.x, n.y, n.z);
                }
            }
            for (ModelPart child : children.values()) child.render(pose, buffer, light, overlay, red, green, blue, alpha);
        } finally {
            pose.m_85849_();
        }
    }

    public static final class Cube {
        private static final int[][] CORNERS = {
            {0, -1, 0, 5, 4, 0, 1}, {0, 1, 0, 3, 2, 6, 7}, {0, 0, -1, 1, 0, 2, 3}, {-1, 0, 0, 0, 4, 6, 2}, {1, 0, 0, 5, 1, 3, 7}, {0, 0, 1, 4, 5, 7, 6}};
        final List<float[]> faces = new ArrayList<>();

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror, float texWidth, float texHeight) {
            float[] lo = {x - grow, y - grow, z - grow}, hi = {x + w + grow, y + h + grow, z + d + grow};
            if (mirror) { float t = lo[0]; lo[0] = hi[0]; hi[0] = t; }
            float[][] uv = {{u + d, v, u + d + w, v + d}, {u + d + w, v, u + d + w + w, v + d}, {u + d, v + d, u + d + w, v + d + h},
                {u + d + w, v + d, u + d + w + d, v + d + h}, {u, v + d, u + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
            for (int f = 0; f < 6; f++) {
                int[] c = CORNERS[f];
                float[] face = new float[23];
                // The normal's x flips when mirrored as in Minecraft, but the corners keep their
                // order, where Minecraft reverses each mirrored face's vertices.
                face[0] = mirror ? -c[0] : c[0]; face[1] = c[1]; face[2] = c[2];
                for (int k = 0; k < 4; k++) {
                    int corner = c[3 + k], o = 3 + k * 5;
                    face[o] = (corner & 1) != 0 ? hi[0] : lo[0];
                    face[o + 1] = (corner & 2) != 0 ? hi[1] : lo[1];
                    face[o + 2] = (corner & 4) != 0 ? hi[2] : lo[2];
                    face[o + 3] = (k == 0 || k == 3 ? uv[f][2] : uv[f][0]) / texWidth;
                    face[o + 4] = (k < 2 ? uv[f][1] : uv[f][3]) / texHeight;
                }
                faces.add(face);
            }
        }
    }
}

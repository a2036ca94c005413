// Stand-in for Minecraft 1.20.1 (com.mojang): a plain stand-in written for this project, not the host's code.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_6122_(int red, int green, int blue, int alpha);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer overlay(int packedOverlay);
    VertexConsumer m_85969_(int packedLight);
    VertexConsumer normal(float x, float y, float z);
    void m_5752_();

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
    }
    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int packedOverlay, int packedLight, float nx, float ny, float nz) {
        m_5483_(x, y, z).m_85950_(red, green, blue, alpha).m_7421_(u, v).overlay(packedOverlay).m_85969_(packedLight).normal(nx, ny, nz).m_5752_();
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.Tesselator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.texture.TextureManager;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final TextureManager textures = new TextureManager();

    /**
     * Added at once here; Minecraft queues the particle and moves it in during the next tick,
     * capping each render type at 16384.
     */
    public void m_107344_(Particle particle) { particles.add(particle); }
    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.m_5989_();
        particles.removeIf(particle -> !particle.isAlive());
    }
    public void render(Camera camera, float partialTick) {
        Map<ParticleRenderType, List<Particle>> sheets = new LinkedHashMap<>();
        for (Particle particle : particles) sheets.computeIfAbsent(particle.m_7556_(), key -> new ArrayList<>()).add(particle);
        Tesselator tesselator = Tesselator.m_85913_();
        sheets.forEach((sheet, list) -> {
            sheet.m_6505_(tesselator.m_85915_(), textures);
            for (Particle particle : list) particle.m_5744_(tesselator.m_85915_(), camera, partialTick);
            sheet.m_6294_(tesselator);
        });
    }
}

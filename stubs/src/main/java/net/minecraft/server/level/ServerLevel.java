// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }
    public Entity m_8791_(UUID id) { for (Entity e : entities()) if (e.m_20148_().equals(id)) return e; return null; }
    /**
     * Returns the m_6907_() count with no distance check, while Minecraft counts only players near
     * enough to be sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }
}

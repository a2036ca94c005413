// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TargetBlockTrigger {
    public final List<Hit> hits = new ArrayList<>();

    public void m_70211_(ServerPlayer player, Entity projectile, Vec3 position, int signal) { hits.add(new Hit(player, projectile, position, signal)); }

    public record Hit(ServerPlayer player, Entity projectile, Vec3 position, int signal) { }
}

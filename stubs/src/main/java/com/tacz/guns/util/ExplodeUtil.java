// Stand-in for TaCZ (Timeless and Classics Zero): a plain stand-in written for this project, not the host's code.
package com.tacz.guns.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Records each explosion and hurts the living entities within the radius, less with distance from its centre; no blocks are touched. */
public class ExplodeUtil {
    public static final List<Explosion> EXPLOSIONS = new ArrayList<>();

    public static void createExplosion(Entity owner, Entity exploder, float damage, float radius, boolean knockback, boolean destroyBlock, Vec3 hitPos) {
        EXPLOSIONS.add(new Explosion(owner, exploder, damage, radius, knockback, destroyBlock, hitPos));
        DamageSource source = exploder.m_269291_().source("explosion", exploder, owner);
        for (Entity e : exploder.m_9236_().m_6249_(exploder, new AABB(hitPos, hitPos).m_82400_(radius), e -> e instanceof LivingEntity)) {
            double distance = e.m_20191_().m_82399_().m_82554_(hitPos);
            if (distance < radius) e.m_6469_(source, (float) (damage * (1.0 - distance / radius)));
        }
    }

    public record Explosion(Entity owner, Entity exploder, float damage, float radius, boolean knockback, boolean destroyBlock, Vec3 position) {}
}

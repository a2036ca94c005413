// Stand-in for TaCZ (Timeless and Classics Zero): a plain stand-in written for this project, not the host's code.
package com.tacz.guns.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Records each explosion it is asked for; no blocks or entities are touched yet. */
public class ExplodeUtil {
    public static final List<Explosion> EXPLOSIONS = new ArrayList<>();

    public static void createExplosion(Entity owner, Entity exploder, float damage, float radius, boolean knockback, boolean destroyBlock, Vec3 hitPos) {
        EXPLOSIONS.add(new Explosion(owner, exploder, damage, radius, knockback, destroyBlock, hitPos));
    }

    public record Explosion(Entity owner, Entity exploder, float damage, float radius, boolean knockback, boolean destroyBlock, Vec3 position) {}
}

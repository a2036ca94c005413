/*
 * Creates arrow explosions through TaCZ's explosion helper, reached by reflection. The Method is
 * resolved once when the class initialises. detonate then calls it with the arrow's owner, the
 * arrow, the fixed DAMAGE and RADIUS, two flags and the hit position.
 */
package com.obtavex.standalonebow;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class TaczArrowExplosion
{
    public static final float DAMAGE = 50.0F;
    public static final float RADIUS = 6.0F;
    /**
     * Because this is resolved in the static initialiser, a missing class or a changed signature
     * fails class initialisation, and every later use of this class then errors as well.
     */
    private static final Method EXPLODE = resolve();

    private TaczArrowExplosion()
    {
    }

    // Looks up TaCZ's explosion helper by reflection
    private static Method resolve()
    {
        try
        {
            Class<?> owner = Class.forName("com.tacz.guns.util.ExplodeUtil");
            return owner.getMethod("createExplosion", Entity.class, Entity.class,
                    float.class, float.class, boolean.class, boolean.class, Vec3.class);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("Required TaCZ explosion API is incompatible", ex);
        }
    }

    public static void detonate(BowArrowEntity projectile, Vec3 position)
    {
        if (projectile.m_9236_().f_46443_)
        {
            return;
        }
        try
        {
            // The null receiver works only because the method is invoked as a static one; the
            // flags go in as true, then false, after the damage of 50 and the radius of 6.
            EXPLODE.invoke(null, projectile.m_19749_(), projectile, DAMAGE, RADIUS,
                    true, false, position);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("TaCZ arrow explosion failed", ex);
        }
    }
}

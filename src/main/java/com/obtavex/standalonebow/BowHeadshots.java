/*
 * Builds a head hit box for a living entity as a box around the origin, or returns null when no
 * box is defined, so callers must check for null. Players get a fixed cube that is lifted or
 * pushed along their facing and then scaled. Other entities are looked up by registry id and
 * mapped to a box from sizes in sixteenths; basic, child and rotated turn those sizes into boxes.
 */
package com.obtavex.standalonebow;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class BowHeadshots
{
    private BowHeadshots()
    {
    }

    public static AABB box(LivingEntity entity)
    {
        if (entity instanceof Player player)
        {
            // Cube half a block wide and half a block tall, centred on x and z.
            var head = new AABB(-(4D / 16D), 0D, -(4D / 16D), 4D / 16D, 8D / 16D, 4D / 16D);

            // When m_6069_ is true, the head is raised 3/16 and moved 0.8 along the unit vector
            // built from m_146909_ and f_20883_.
            if (player.m_6069_())
            {
                head = head.m_82386_(0D, 3D / 16D, 0D)
                    .m_82383_(Vec3.m_82498_(player.m_146909_(), player.f_20883_).m_82541_().m_82490_(0.8D));
            }
            else
            {
                // Otherwise only lifted: 1.25 when m_6144_ is true, else 1.5.
                head = head.m_82386_(0D, player.m_6144_() ? 1.25D : 1.5D, 0D);
            }

            // Scaling multiplies the whole offset box, so it also moves it toward the origin: the
            // standing box y 1.5..2.0 becomes 1.40625..1.875.
            double scale = 0.9375D;
            return new AABB(
                head.f_82288_ * scale,
                head.f_82289_ * scale,
                head.f_82290_ * scale,
                head.f_82291_ * scale,
                head.f_82292_ * scale,
                head.f_82293_ * scale
            );
        }

        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());

        // Entities outside the "minecraft" namespace get no box.
        if (!"minecraft".equals(id.m_135827_()))
        {
            return null;
        }

        return switch (id.m_135815_())
        {
            case "zombie", "zombified_piglin", "husk", "piglin" -> child(entity, 10D, 24D);
            case "skeleton", "stray", "drowned" -> basic(10D, 10D, 24D);
            case "creeper" -> basic(10D, 10D, 18D);
            case "spider" -> rotated(entity, 10D, 10D, 5D, 7D, false, false);
            // These types get no box when m_6162_ is true.
            case "villager", "zombie_villager", "vindicator" -> entity.m_6162_() ? null : basic(10D, 9D, 23D);
            case "evoker", "pillager", "illusioner", "wandering_trader", "witch" -> basic(10D, 9D, 23D);
            case "sheep" -> rotated(entity, 7.5D, 8D, 15D, 9.5D, false, false);
            case "chicken" -> rotated(entity, 4D, 6D, 9D, 5D, false, true);
            case "cow", "mooshroom" -> rotated(entity, 7.5D, 8D, 16D, 10.5D, false, true);
            case "pig" -> rotated(entity, 10D, 10D, 8D, 10D, false, true);
            case "horse", "skeleton_horse" -> rotated(entity, 10D, 10D, 26D, 16D, false, false);
            case "donkey" -> rotated(entity, 7.5D, 8D, 20D, 13D, false, false);
            case "mule" -> rotated(entity, 7.5D, 8D, 21D, 14D, false, false);
            case "llama", "trader_llama" -> rotated(entity, 10D, 10D, 26D, 10D, false, false);
            case "polar_bear" -> rotated(entity, 9D, 9D, 12D, 20D, false, false);
            case "snow_golem" -> basic(10D, 10D, 20.5D);
            case "turtle" -> rotated(entity, 6D, 5D, 1D, 10D, false, false);
            case "iron_golem" -> rotated(entity, 10D, 10D, 33D, 3.5D, false, false);
            case "phantom" -> rotated(entity, 6D, 3D, 1.5D, 6.5D, true, false);
            case "hoglin", "zoglin" -> rotated(entity, 14D, 16D, 7D, 19D, false, false);
            case "wither_skeleton" -> basic(10D, 10D, 28D);
            default -> null;
        };
    }

    private static AABB basic(double width, double height, double top)
    {
        // Width is the full width in sixteenths, so each half is width/32: basic(10, 10, 24) gives
        // x and z of ±0.3125 and y from 1.5 to 2.125.
        return new AABB(-(width / 32D), top / 16D, -(width / 32D), width / 32D, (top + height) / 16D, width / 32D);
    }

    private static AABB child(LivingEntity entity, double width, double top)
    {
        var box = basic(width, width, top);

        if (!entity.m_6162_())
        {
            return box;
        }

        // When m_6162_ is true, x and z shrink by 0.75 and y by uneven factors: width 10 and top
        // 24 give y from 0.75 to about 1.2006.
        return new AABB(
            box.f_82288_ * 0.75D,
            box.f_82289_ * 0.5D,
            box.f_82290_ * 0.75D,
            box.f_82291_ * 0.75D,
            box.f_82292_ * 0.565D,
            box.f_82293_ * 0.75D
        );
    }

    private static AABB rotated(
        LivingEntity entity,
        double width,
        double height,
        double top,
        double forward,
        boolean includePitch,
        boolean ignoreBabies
    )
    {
        if (ignoreBabies && entity.m_6162_())
        {
            return null;
        }

        // Pitch counts only when includePitch is set; otherwise the offset stays level and follows
        // f_20883_ alone.
        Vec3 angle = Vec3.m_82498_(includePitch ? entity.m_146909_() : 0F, entity.f_20883_).m_82541_();
        return basic(width, height, top).m_82383_(angle.m_82490_(forward / 16D));
    }
}

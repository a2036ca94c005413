/*
 * Applies an armor-breaking hit to one armor piece. The scaled hit height picks a slot through
 * ArmorBreakProfile.region. The piece in that slot then loses a share of its maximum sized by
 * ArmorBreakProfile.hits, and it breaks once its damage reaches that maximum.
 */
package com.obtavex.standalonebow;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class ArmorBreaker {
    private ArmorBreaker() { }

    /**
     * region returns 0 to 3, and that value indexes this array, so the array must keep the head,
     * chest, legs, feet order.
     */
    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    public static void hit(LivingEntity target, double hitY, boolean headshot) {
        if (target instanceof Player p && p.m_7500_()) return;
        // Hit height relative to the target, scaled by its height. The 0.01 floor keeps a zero
        // value from dividing by zero.
        double point = (hitY - target.m_20191_().f_82289_)
                / Math.max(0.01, target.m_20206_());
        EquipmentSlot slot = SLOTS[ArmorBreakProfile.region(point, headshot)];
        ItemStack stack = target.m_6844_(slot);
        // Only damageable armor items without a true Unbreakable tag flag are worn down; any other
        // stack ends the hit.
        if (!(stack.m_41720_() instanceof ArmorItem armor) || !stack.m_41763_()
                || (stack.m_41782_() && stack.m_41783_().m_128471_("Unbreakable"))) {
            return;
        }
        int hits = ArmorBreakProfile.hits(armor.m_40401_().m_6082_());
        if (hits == 0) {
            // Materials without a hit count fall back to one point of damage through m_41622_,
            // with m_21166_ for the slot as its callback.
            stack.m_41622_(1, target, entity -> entity.m_21166_(slot));
            return;
        }
        // Example: maximum 363 with 4 hits adds 91 per hit, so a fresh piece reaches 364 on the
        // fourth hit and breaks.
        int damage = stack.m_41773_()
                + ArmorBreakProfile.wear(stack.m_41776_(), hits);
        if (damage >= stack.m_41776_()) {
            // At or past the maximum, the stack is shrunk by one and m_21166_ runs for the slot
            // instead of storing the new damage.
            stack.m_41774_(1);
            target.m_21166_(slot);
        } else {
            stack.m_41721_(damage);
        }
    }
}

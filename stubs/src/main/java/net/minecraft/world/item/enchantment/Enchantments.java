// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    public static final Map<String, Enchantment> IDS = new LinkedHashMap<>();
    /**
     * Base costs give 11 to 16 here, while Minecraft's binding curse costs 25 to 50.
     */
    public static final Enchantment f_44975_ = add("binding_curse", new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEARABLE, new EquipmentSlot[0]) {
        @Override public boolean m_6591_() { return true; }
        @Override public boolean m_6589_() { return true; }
    });
    public static final Enchantment f_44990_ = add("flame", new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[0]) { });

    private static Enchantment add(String id, Enchantment enchantment) {
        IDS.put("minecraft:" + id, enchantment);
        return enchantment;
    }
}

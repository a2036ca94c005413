// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class EnchantmentCategory {
    /**
     * Here WEARABLE takes only ArmorItem and BOW takes nothing, while Minecraft's take equipables
     * and bows.
     */
    public static final EnchantmentCategory WEARABLE = create("WEARABLE", item -> item instanceof ArmorItem);
    public static final EnchantmentCategory BOW = create("BOW", item -> false);
    private final String name;
    private final Predicate<Item> accepts;

    private EnchantmentCategory(String name, Predicate<Item> accepts) {
        this.name = name;
        this.accepts = accepts;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> accepts) { return new EnchantmentCategory(name, accepts); }
    public boolean canEnchant(Item item) { return accepts.test(item); }
    @Override public String toString() { return name; }
}

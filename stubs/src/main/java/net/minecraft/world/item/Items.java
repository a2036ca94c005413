// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Items {
    public static final Map<String, Item> IDS = new LinkedHashMap<>();
    public static final Item f_41852_ = add("air", new Item(new Item.Properties()));
    public static final Item f_42047_ = add("pumpkin", new Item(new Item.Properties()));
    public static final Item f_42409_ = add("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item f_42412_ = add("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42415_ = add("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = add("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42516_ = add("paper", new Item(new Item.Properties()));
    public static final Item f_42533_ = add("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42575_ = add("melon_slice", new Item(new Item.Properties()));
    public static final Item f_42577_ = add("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = add("melon_seeds", new Item(new Item.Properties()));
    /**
     * A plain Item here, not Minecraft's EnchantedBookItem.
     */
    public static final Item f_42690_ = add("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    /**
     * A plain Item here, not an ArmorItem as in Minecraft, so WEARABLE rejects it.
     */
    public static final Item IRON_HELMET = add("iron_helmet", new Item(new Item.Properties().durability(165)));
    public static final Item f_42784_ = add("honeycomb", new Item(new Item.Properties()));

    // A block's item: the one Items already holds under the block's id (pumpkin), else a plain new one.
    public static Item ofBlock(String id) { return IDS.computeIfAbsent("minecraft:" + id, k -> new Item(new Item.Properties())); }

    private static Item add(String id, Item item) {
        IDS.put("minecraft:" + id, item);
        return item;
    }
}

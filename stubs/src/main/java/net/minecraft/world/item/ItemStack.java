// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    // The one place where saved ids meet items and enchantments: the host's registries.
    static String idOf(Item item) { return String.valueOf(ForgeRegistries.ITEMS.getKey(item)); }
    static String idOf(Enchantment enchantment) { return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)); }
    static Item itemById(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item == null ? Items.f_41852_ : item;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        ItemStack stack = new ItemStack(itemById(saved.m_128461_("id")), saved.m_128451_("Count"));
        if (saved.contains("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack.m_41619_() ? f_41583_ : stack;
    }
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", idOf(m_41720_()));
        // Written as an int here, while Minecraft saves Count as a byte.
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int value) { count = value; }
    public void grow(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public ItemStack split(int amount) {
        ItemStack taken = m_255036_(Math.min(amount, count));
        m_41774_(taken.count);
        return taken;
    }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }
    public ItemStack m_255036_(int amount) {
        ItemStack copy = m_41777_();
        if (!copy.m_41619_()) copy.m_41764_(amount);
        return copy.m_41619_() ? f_41583_ : copy;
    }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }
    public static boolean sameItemAndTag(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (this == f_41583_) return new CompoundTag();
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int m_41776_() { return m_41720_().getMaxDamage(); }
    public boolean m_41763_() { return !m_41619_() && m_41776_() > 0 && !(tag != null && tag.m_128471_("Unbreakable")); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    /**
     * Adds the whole amount at once, while Minecraft also rolls Unbreaking per point, skips
     * creative players and awards the item-broken stat.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || amount <= 0) return;
        int damage = m_41773_() + amount;
        if (damage < m_41776_()) { m_41721_(damage); return; }
        onBroken.accept(entity);
        m_41774_(1);
        m_41721_(0);
    }

    private ListTag enchantments() { return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10); }
    public boolean isEnchanted() { return !enchantments().isEmpty(); }
    public boolean m_41792_() { return m_41720_().m_8120_(this) && !isEnchanted(); }
    public boolean m_41790_() { return m_41720_().m_5812_(this); }
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", idOf(enchantment));
        // An int here, while Minecraft stores lvl as a short.
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }
    public int getEnchantmentLevel(Enchantment enchantment) {
        String id = idOf(enchantment);
        ListTag list = enchantments();
        for (int i = 0; i < list.size(); i++) if (list.m_128728_(i).m_128461_("id").equals(id)) return list.m_128728_(i).m_128451_("lvl");
        return 0;
    }

    public boolean m_41788_() { return tag != null && tag.m_128469_("display").contains("Name", 8); }
    /**
     * Reads Name as plain text, while Minecraft parses it as a JSON text component.
     */
    public Component m_41786_() {
        return m_41788_() ? Component.m_237113_(tag.m_128469_("display").m_128461_("Name")) : m_41720_().getName(this);
    }
    /**
     * Only the name and the item's own lines, while Minecraft also adds enchantments, attribute
     * modifiers and, for advanced tooltips, durability and id.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }
    /**
     * No rarity colour or item hover event here, unlike Minecraft.
     */
    public Component m_41611_() { return Component.m_237110_("chat.square_brackets", m_41786_()); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}

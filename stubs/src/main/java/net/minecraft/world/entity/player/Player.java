// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    private final Abilities abilities;
    public final Player mirror;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Object, Integer> stats = new HashMap<>();
    public final List<Component> shownMessages = new ArrayList<>();
    public Component actionBarMessage;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu f_36096_;
    public float f_36099_, f_36100_;
    private int containerCounter;

    protected Player(Level level, String name) { this(level, name, null); }
    // A mirror (the integrated client's player) shares the inventory and abilities of the player it mirrors.
    protected Player(Level level, String name, Player mirror) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.mirror = mirror;
        inventory = mirror == null ? new Inventory(this) : mirror.inventory;
        abilities = mirror == null ? new Abilities() : mirror.abilities;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        f_36096_ = inventoryMenu = new InventoryMenu(inventory, !level.f_46443_, this);
    }

    @Override public Component m_5446_() { return Component.m_237113_(name); }
    public Inventory m_150109_() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return abilities.instantBuild; }
    /**
     * Always true, ignoring teams, whose friendly-fire setting the game checks.
     */
    public boolean m_7099_(Player other) { return true; }
    /**
     * Ignores the position and stack, so in adventure mode an item whose tags allow placing on a
     * block gets no exception.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
    public void m_36220_(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int statValue(Object stat) { return stats.getOrDefault(stat, 0); }
    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); if (actionBar) actionBarMessage = message; }
    public OptionalInt m_5893_(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }
    public void closeContainer() { f_36096_.removed(this); f_36096_ = inventoryMenu; }
    @Override public float m_20192_() { return m_6047_() ? 1.27F : 1.62F; }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slotIndex(slot)); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slotIndex(slot), stack); }
    private int slotIndex(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> inventory.f_35977_; case OFFHAND -> 40; default -> 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal(); };
    }

    /**
     * Invulnerable players take no damage from any source here, including ones the game lets
     * through, such as the void or /kill.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { return !abilities.invulnerable && super.m_6469_(source, amount); }

    // Throws the stack from eye height along the look direction.
    public ItemEntity m_36176_(ItemStack stack, boolean includeName) {
        // No random spread is added and the thrower is never recorded, so includeName has no
        // effect.
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        item.m_32060_();
        m_9236_().m_7967_(item);
        return item;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        if (f_36096_ != inventoryMenu && !f_36096_.m_6875_(this)) closeContainer();
    }

    // Players are moved by their client, not by server physics; only the view bob follows the movement.
    @Override public void aiStep() {
        f_36099_ = f_36100_;
        f_36100_ += ((float) Math.min(0.1, m_20184_().m_165924_()) - f_36100_) * 0.4F;
    }

    /**
     * Slots are keyed by their index as a string, not saved as the game's list of entries each
     * carrying a Slot byte.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < inventory.m_6643_(); i++)
            if (!inventory.m_8020_(i).m_41619_()) items.m_128365_(String.valueOf(i), inventory.m_8020_(i).m_41739_(new CompoundTag()));
        tag.m_128365_("Inventory", items);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag items = tag.m_128469_("Inventory");
        for (int i = 0; i < inventory.m_6643_(); i++)
            inventory.m_6836_(i, items.m_128441_(String.valueOf(i)) ? ItemStack.m_41712_(items.m_128469_(String.valueOf(i))) : ItemStack.f_41583_);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}

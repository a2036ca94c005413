// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        item = stack;
    }

    @Override protected void m_8097_() {}
    public ItemStack m_32055_() { return item; }
    public void m_32060_() { pickupDelay = 10; }

    // Falls with gravity 0.04 and drag 0.98; a player touching it takes what fits; gone after 6000 ticks.
    @Override public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) { m_146870_(); return; }
        if (pickupDelay > 0) pickupDelay--;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        double friction = m_20096_() ? 0.588 : 0.98;
        m_20334_(m_20184_().f_82479_ * friction, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * friction);
        if (m_9236_().f_46443_) return;
        // Pickup runs from the item's own tick here, and item entities of the same kind never
        // merge with each other as they do in the game.
        if (pickupDelay == 0) for (Player player : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(1.0, 0.5, 1.0), p -> p.m_6084_() && !p.m_5833_())) {
            int before = item.m_41613_();
            player.m_150109_().m_36054_(item);
            if (item.m_41613_() < before) player.m_7938_(this, before - item.m_41613_());
            if (item.m_41619_()) { m_146870_(); return; }
        }
        if (++age >= 6000) m_146870_();
    }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age); tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age"); pickupDelay = tag.m_128451_("PickupDelay");
        item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}

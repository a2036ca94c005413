/*
 * An entity that carries an item stack in synced entity data and falls under gravity each tick.
 * Once it is on the ground on the server, it drops that stack as an item entity and removes
 * itself. The stack persists in save data under HatStack.
 */
package com.obtavex.standalonebow;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class DynamicHelmet extends Entity {
    /**
     * Registered once for the class, so the stored stack is kept in entity data and synced.
     */
    private static final EntityDataAccessor<ItemStack> STORED_STACK = SynchedEntityData.m_135353_(
        DynamicHelmet.class, EntityDataSerializers.f_135033_);

    public DynamicHelmet(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Positions the entity, then stores a copy, so later changes to the caller's stack do not
     * reach the helmet.
     */
    public DynamicHelmet(Level level, double x, double y, double z, ItemStack stack) {
        this(StandaloneBow.DYNAMIC_HELMET.get(), level);
        this.m_6034_(x, y, z);
        this.setStoredStackData(stack.m_41777_());
    }

    public void setStoredStackData(ItemStack stack) {
        this.f_19804_.m_135381_(STORED_STACK, stack.m_41777_());
    }

    public ItemStack getStoredStackData() {
        return this.f_19804_.m_135370_(STORED_STACK);
    }

    public ItemStack getStoredStack() {
        return this.getStoredStackData();
    }

    @Override
    protected void m_8097_() {
        // Starts empty until a constructor or saved data sets a stack.
        this.f_19804_.m_135372_(STORED_STACK, ItemStack.f_41583_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.setStoredStackData(ItemStack.m_41712_(tag.m_128469_("HatStack")));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("HatStack", this.getStoredStack().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Adds 0.04 of downward speed each tick unless m_20068_ reports no gravity.
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        // The drop spawns only when f_46443_ is false, so the client copy never creates a
        // duplicate item, and the dropped item gets its own copy of the stack.
        if (this.m_20096_() && !this.m_9236_().f_46443_) {
            this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(),
                this.m_20189_(), this.getStoredStack().m_41777_()));
            this.m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}

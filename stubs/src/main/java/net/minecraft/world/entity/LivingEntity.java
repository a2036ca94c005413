// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health, maxHealth = 20.0F, lastHurt;
    private ItemStack useItem = ItemStack.f_41583_;
    private LivingEntity lastHurtBy;
    public float f_20883_, prevBodyYRot, f_20885_, f_20886_;
    public int deathTime;
    public final java.util.List<Hurt> hurts = new ArrayList<>();
    public net.minecraft.network.chat.Component deathMessage;
    public record Hurt(DamageSource source, float amount) { }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        java.util.Arrays.fill(equipment, ItemStack.f_41583_);
        health = maxHealth;
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }
    @Override protected void m_7380_(net.minecraft.nbt.CompoundTag tag) { tag.m_128350_("Health", health); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, maxHealth)); }
    /**
     * Max health is a plain field set by subclasses, not the game's max-health attribute, and
     * setting it also refills health.
     */
    protected void setMaxHealth(float max) { maxHealth = max; health = max; }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public boolean m_6162_() { return false; }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public float m_6080_() { return f_20885_; }
    public LivingEntity m_21232_() { return lastHurtBy; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21211_() { return useItem; }
    public void startUsingItem(InteractionHand hand) { useItem = m_21120_(hand); }
    public void stopUsingItem() { useItem = ItemStack.f_41583_; }
    public void m_21166_(EquipmentSlot slot) {}
    public void m_7938_(Entity taken, int count) {}

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = effects.get(effect.getEffect());
        // A weaker instance, or an equal one that is not longer, is rejected and any other
        // replaces the old one, where the game merges the two and can keep a longer weaker one
        // hidden underneath.
        if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else f_19802_ = 20;
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtBy = attacker;
        Entity direct = source.m_7640_();
        if (direct != null) {
            double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_(), len = Math.sqrt(dx * dx + dz * dz);
            if (len > 1.0E-4) {
                Vec3 v = m_20184_();
                m_20334_(v.f_82479_ / 2 - dx / len * 0.4, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + 0.4) : v.f_82480_, v.f_82481_ / 2 - dz / len * 0.4);
            }
        }
        // No armor, resistance or absorption reduces the damage as in the game, and a death only
        // records its message, with no drops.
        health = Math.max(0.0F, health - dealt);
        hurts.add(new Hurt(source, amount));
        if (health <= 0.0F) deathMessage = source.m_6157_(this);
        return true;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        prevBodyYRot = f_20883_; f_20886_ = f_20885_;
        f_20885_ = f_20883_ = m_146908_();
        for (MobEffectInstance effect : new ArrayList<>(effects.values()))
            if (!effect.tick(this)) effects.remove(effect.getEffect());
        if (m_21224_()) { if (++deathTime >= 20 && !(this instanceof Player)) m_146870_(); return; }
        aiStep();
    }

    // Plain physics: gravity 0.08, air drag 0.98, ground friction 0.546.
    public void aiStep() {
        Vec3 v = m_20184_();
        if (!m_20068_()) v = v.m_82520_(0, -0.08, 0);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
        // Friction is fixed at an ordinary block's 0.546, so ice underfoot slows the entity like
        // stone.
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(m_20184_().f_82479_ * friction, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * friction);
    }
}

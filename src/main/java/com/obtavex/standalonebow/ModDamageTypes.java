/*
 * Builds the damage source used when this mod's projectiles hit and picks the wording of the death
 * messages they cause. projectile resolves the bullet damage type from the level's registries,
 * falling back to a holder around the local TYPE, and wraps it in a BulletDamageSource. That
 * source draws one of five verbs at random for its message id, and its death message chooses a
 * plain, ".player" or ".item" translation key from which entities and which held stack are
 * present.
 */
package com.obtavex.standalonebow;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ModDamageTypes {
    /**
     * Registry key under the tacticalmilitarybow namespace; projectile looks it up in the level's
     * registries, so an entry registered under this id is used in preference to TYPE.
     */
    public static final ResourceKey<DamageType> BULLET = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tacticalmilitarybow", "bullet"));
    /**
     * Only used through the fallback holder in projectile; its message id matches the prefix that
     * BulletDamageSource builds its keys from.
     */
    private static final DamageType TYPE = new DamageType("tacticalmilitarybow.bullet", DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, 0.05F);

    public static DamageSource projectile(Entity projectile, Entity shooter) {
        // Falls back to an unregistered holder when the registry lacks the bullet type
        Holder<DamageType> type = projectile.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
            .m_203636_(BULLET).map(holder -> (Holder<DamageType>)holder).orElseGet(() -> Holder.m_205709_(TYPE));
        return new BulletDamageSource(type, projectile, shooter);
    }

    private ModDamageTypes() {}

    public static class BulletDamageSource extends DamageSource {
        private static final String[] SUFFIX = { "killed", "eliminated", "executed", "annihilated", "decimated" };

        public BulletDamageSource(Holder<DamageType> type, Entity direct, Entity causing) { super(type, direct, causing); }

        /**
         * Each call draws a new random suffix, so two calls on one source can give different ids,
         * e.g. "tacticalmilitarybow.bullet.executed" and then "tacticalmilitarybow.bullet.killed".
         */
        @Override
        public String m_19385_() { return "tacticalmilitarybow.bullet." + SUFFIX[ThreadLocalRandom.current().nextInt(SUFFIX.length)]; }

        @Override
        public Component m_6157_(LivingEntity died) {
            // The id is read once and reused for every variant below, so all keys built in one
            // message share the same verb.
            String key = "death.attack." + m_19385_();
            // With neither entity present, the message names the victim's kill-credit entity if there
            // is one.
            if (m_7639_() == null && m_7640_() == null) {
                LivingEntity killer = died.m_21232_();
                return killer == null ? Component.m_237110_(key, died.m_5446_()) : Component.m_237110_(key + ".player", died.m_5446_(), killer.m_5446_());
            }
            // The causing entity is named when present; the direct entity is named only when there
            // is no causing entity.
            Component owner = m_7639_() == null ? m_7640_().m_5446_() : m_7639_().m_5446_();
            // Only a living causing entity contributes its held stack; otherwise the empty stack
            // leads to the plain key with two arguments.
            ItemStack weapon = m_7639_() instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
            // The ".item" variant is used only for a non-empty stack with a custom name.
            return weapon.m_41619_() || !weapon.m_41788_() ? Component.m_237110_(key, died.m_5446_(), owner) : Component.m_237110_(key + ".item", died.m_5446_(), owner, weapon.m_41611_());
        }
    }
}

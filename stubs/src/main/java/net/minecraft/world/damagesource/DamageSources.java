// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class DamageSources {
    private final Level level;

    public DamageSources(Level level) { this.level = level; }

    // The level's damage type registry decides the type; an id it lacks gets a plain unregistered type.
    public DamageSource source(String id, Entity direct, Entity causing) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
        Holder<DamageType> type = level.m_9598_().m_175515_(Registries.f_268580_).m_203636_(key)
                .map(holder -> (Holder<DamageType>) holder).orElseGet(() -> Holder.m_205709_(new DamageType(id, DamageScaling.NEVER, 0.1F)));
        return new DamageSource(type, direct, causing);
    }

    public DamageSource m_269299_(Entity projectile, LivingEntity owner) { return source("mob_projectile", projectile, owner); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }

    public Entity m_7639_() { return causing; }
    public Entity m_7640_() { return direct; }
    public String m_19385_() { return type.value().msgId(); }
    public float m_19377_() { return type.value().exhaustion(); }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.isIn(tag); }
    public Component m_6157_(LivingEntity died) {
        String key = "death.attack." + m_19385_();
        Entity killer = causing != null ? causing : direct;
        // Minecraft names the killer under the plain key, using ".player" only for entity-less
        // damage with kill credit; not so here.
        return killer == null ? Component.m_237110_(key, died.m_5446_()) : Component.m_237110_(key + ".player", died.m_5446_(), killer.m_5446_());
    }
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}

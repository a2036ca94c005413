// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Every type here keeps the builder's default tracking range 5 and update interval 3, while
     * the game sets its own for many types, such as 6 and 20 for items.
     */
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Player> PLAYER = Builder.<Player>noFactory(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");
    public static final EntityType<EnderMan> ENDERMAN = Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F).m_20712_("enderman");
    public static final EntityType<IronGolem> IRON_GOLEM = Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F).m_20712_("iron_golem");
    public static final EntityType<Warden> WARDEN = Builder.<Warden>m_20704_(Warden::new, MobCategory.MONSTER).m_20699_(0.9F, 2.9F).m_20712_("warden");
    public static final EntityType<ItemFrame> ITEM_FRAME = Builder.<ItemFrame>m_20704_(ItemFrame::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("item_frame");
    // Mobs the tags name that the code never names by class: a plain living entity with the mob's size and health.
    public static final EntityType<LivingEntity> VILLAGER = mob("villager", MobCategory.MISC, 0.6F, 1.95F, 20.0F);
    /**
     * Like the villager above, ravager, wither and ender dragon are plain living entities here,
     * where the game gives each its own class, such as Villager or EnderDragon, with its own AI
     * and attacks.
     */
    public static final EntityType<LivingEntity> RAVAGER = mob("ravager", MobCategory.MONSTER, 1.95F, 2.2F, 100.0F);
    public static final EntityType<LivingEntity> WITHER = mob("wither", MobCategory.MONSTER, 0.9F, 3.5F, 300.0F);
    public static final EntityType<LivingEntity> ENDER_DRAGON = mob("ender_dragon", MobCategory.MONSTER, 16.0F, 8.0F, 200.0F);
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final int trackingRange, updateInterval;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int trackingRange, int updateInterval, String id) {
        this.factory = factory; this.category = category; this.width = width; this.height = height;
        this.trackingRange = trackingRange; this.updateInterval = updateInterval; this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    private static EntityType<LivingEntity> mob(String id, MobCategory category, float width, float height, float health) {
        return Builder.<LivingEntity>m_20704_((type, level) -> new LivingEntity(type, level) { { setMaxHealth(health); } }, category).m_20699_(width, height).m_20712_(id);
    }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String descriptionId() { return "entity." + id.replace(':', '.'); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tag.contains(new ResourceLocation(id)); }
    @Override public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> noFactory(MobCategory category) { return new Builder<>(null, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, trackingRange, updateInterval, id); }
    }
}

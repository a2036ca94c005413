/*
 * Implements an arrow projectile that moves itself each tick, checks lava, blocks and entities
 * along that tick's path on the server, and then damages entities, explodes, or sticks into a
 * block or entity. prepare sets the starting position, speed, damage and arrow kind from the
 * player's weapon before the arrow is spawned. Each server tick resolves collisions on the segment
 * from the current position to position plus velocity, and only then moves the arrow, so what it
 * hits is decided before it moves. A stuck arrow follows the entity carrying it or stays on its
 * block, can be picked up by a nearby player, and drops loose when its carrier disappears or its
 * block loses its collision shape. Synched data carries the sticking state to clients, while spawn
 * data and NBT carry the rest.
 */
package com.obtavex.standalonebow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BowArrowEntity extends Projectile implements IEntityAdditionalSpawnData, GeoEntity {
    /**
     * Per-instance GeckoLib animation state, created once and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Damage dealt per entity hit before critical, tag and headshot multipliers; set by prepare,
     * sent to clients in spawn data and saved in NBT.
     */
    private float damage;
    private boolean flaming;
    private boolean charged;
    /**
     * Ticks since the arrow was spawned, or since it was last released loose; drives the explosive
     * timeout, the lifetime limit and the age > 1 particle check.
     */
    private int age;
    /**
     * When true, the arrow damages every entity along its path and keeps flying; explosive arrows
     * still take only the nearest hit.
     */
    private boolean collateral;
    /**
     * Probability in the range 0 to 1, compared against a random float for each hit to decide a
     * critical.
     */
    private float criticalChance;
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public BowArrowEntity(EntityType<? extends BowArrowEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Compares against the square of 128 times m_20150_(), so distance must be a squared distance;
     * with a factor of 1 the cutoff is 16384, which is 128 blocks.
     */
    @Override public boolean m_6783_(double distance) {
        double range = 128.0 * m_20150_();
        return distance < range * range;
    }

    public float getShotDamage() {
        return damage;
    }

    public boolean isFlamingShot() {
        return flaming;
    }

    public boolean isFullyChargedShot() {
        return charged;
    }

    /**
     * Must run on the server before the arrow is added to the level, because spawn data copies
     * damage, kind, owner and velocity from the values set here.
     */
    public void prepare(ServerPlayer player, ItemStack weapon, float charge) {
        m_5602_(player);
        // Each axis is the average of the player's two position values, and the y average is
        // raised by m_20192_().
        m_6034_((player.f_19790_ + player.m_20185_()) / 2.0D,
                (player.f_19791_ + player.m_20186_()) / 2.0D + player.m_20192_(),
                (player.f_19792_ + player.m_20189_()) / 2.0D);
        // Velocity is the player's look vector scaled by the base speed times the weapon's
        // enchantment speed modifier.
        m_20256_(player.m_20154_().m_82490_(BowStats.SPEED * GunEnchantmentHelper.getProjectileSpeedModifier(weapon)));
        this.damage = CompoundBowItem.fullChargeDamage(weapon) * charge;
        // The kind has to be read before the next line, because directDamage uses it to rescale
        // the charge-based damage.
        this.arrowKind = TacticalArrowItem.loadedKind(weapon);
        this.damage = ArrowProfile.directDamage(arrowKind, damage);
        this.criticalChance = GunEnchantmentHelper.getPuncturingChance(weapon);
        this.collateral = GunEnchantmentHelper.level(weapon, ModEnchantments.COLLATERAL) > 0;
        this.flaming = false;
        // Only an exact charge of 1.0 counts as fully charged; such arrows leave a particle trail
        // each flying tick.
        this.charged = charge == 1.0F;
    }

    /**
     * Also selects the item returned on pickup or drop; NBT loading turns any unrecognised kind
     * into "normal".
     */
    private String arrowKind = "normal";
    /**
     * Set once by detonate so that a second explosion in the same or a later tick is skipped.
     */
    private boolean detonated;
    /**
     * Set true only by readSpawnData, so client arrows keep the exact spawn velocity rather than
     * later velocity updates.
     */
    private boolean preciseClientMotion;
    /**
     * Whether the arrow can be picked up or dropped as an item; it is cleared on pickup and on
     * breaking loose from a block so only one item is ever produced.
     */
    private boolean recoverable;
    // embedded projectile state, synched to clients; attachment is tracked on the server
    private static final EntityDataAccessor<Boolean> EMBEDDED =
            SynchedEntityData.m_135353_(BowArrowEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set when a stuck arrow is released; a loose arrow hits no entities, falls with drag, and
     * re-embeds on the next block it hits.
     */
    private static final EntityDataAccessor<Boolean> LOOSE =
            SynchedEntityData.m_135353_(BowArrowEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Yaw and pitch in degrees of the flight direction at impact, used by the client renderer and
     * to rebuild the attached block position on the server.
     */
    private static final EntityDataAccessor<Float> EMBED_YAW =
            SynchedEntityData.m_135353_(BowArrowEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> EMBED_PITCH =
            SynchedEntityData.m_135353_(BowArrowEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Ticks spent stuck; pickup is allowed from 10, and the arrow is removed at 6000.
     */
    private int embeddedTicks;
    /**
     * UUID of the entity the arrow is stuck in; followed every tick and released when it can no
     * longer be found.
     */
    private UUID attachedEntity;
    /**
     * Block the arrow is stuck in; when null while stuck, the tick rebuilds it from the stored
     * angles.
     */
    private BlockPos attachedBlock;
    /**
     * Position of the arrow relative to the carrying entity's position, captured at impact so the
     * arrow keeps its spot on the body.
     */
    private Vec3 attachedOffset = Vec3.f_82478_;
    /**
     * Reads synched data, so the result is also correct on clients, where attachment fields are
     * never filled in.
     */
    public boolean isEmbedded() { return f_19804_.m_135370_(EMBEDDED); }
    public float embeddedYaw() { return f_19804_.m_135370_(EMBED_YAW); }
    public float embeddedPitch() { return f_19804_.m_135370_(EMBED_PITCH); }
    public void setRecoverable(boolean recoverable) { this.recoverable = recoverable; }

    /**
     * finishImpact may have removed the arrow (flame and explosive kinds) or returned early, hence
     * the check before recording the block.
     */
    public void finishBlockImpact(BlockHitResult result) {
        finishImpact(result.m_82450_());
        if (isEmbedded() && !m_213877_()) attachedBlock = result.m_82425_().m_7949_();
    }
    /**
     * Clears every attachment and resets age, so a loose arrow gets a fresh full lifetime and
     * explosive timeout before it is removed.
     */
    private void releaseEmbedded() {
        attachedEntity = null;
        attachedBlock = null;
        attachedOffset = Vec3.f_82478_;
        embeddedTicks = 0;
        age = 0;
        f_19804_.m_135381_(LOOSE, true);
        f_19804_.m_135381_(EMBEDDED, false);
        m_20334_(0.0, -0.05, 0.0);
    }

    /**
     * Runs on the server only, and only once; a second call while stuck returns at once.
     */
    public void finishImpact(Vec3 hit) {
        if (m_9236_().f_46443_ || isEmbedded()) return;
        // Direction is the normalised velocity; with velocity (0, 0, 2) it is (0, 0, 1), giving
        // yaw 0 and pitch 0, while (1, 0, 0) gives yaw 90.
        Vec3 d = m_20184_().m_82541_();
        f_19804_.m_135381_(EMBED_YAW, (float) Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)));
        f_19804_.m_135381_(EMBED_PITCH, (float) Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_())));
        // The arrow is placed a fixed distance back from the hit point along its flight direction
        // before its velocity is zeroed.
        m_146884_(hit.m_82546_(d.m_82490_(0.3093901290907437)));
        m_20256_(Vec3.f_82478_);
        f_19804_.m_135381_(EMBEDDED, true);
        // Flame and explosive kinds are marked stuck but then removed at once, so they never stay
        // in a block or entity.
        if (arrowKind.equals("flame") || arrowKind.equals("explosive")) {
            m_146870_();
        }
    }

    public String arrowKind() { return arrowKind; }
    /**
     * Entity type tags that change damage when gunAdvantage is enabled; VERY_HEAVY also shields
     * mobs from helmet effects.
     */
    private static final TagKey<EntityType<?>> HEAVY = TagKey.m_203882_(Registries.f_256939_,
            new ResourceLocation("tacticalmilitarybow", "heavy"));
    private static final TagKey<EntityType<?>> VERY_HEAVY = TagKey.m_203882_(Registries.f_256939_,
            new ResourceLocation("tacticalmilitarybow", "very_heavy"));

    /**
     * Registers the four synched values with their defaults; each accessor must be defined here
     * before it is read or set.
     */
    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(EMBEDDED, false);
        f_19804_.m_135372_(LOOSE, false);
        f_19804_.m_135372_(EMBED_YAW, 0.0F);
        f_19804_.m_135372_(EMBED_PITCH, 0.0F);
    }

    /**
     * Render bounds are the hitbox grown by 2 on each side, so the arrow is not culled when its
     * model reaches outside the small hitbox.
     */
    @Override public AABB m_6921_() {
        return m_20191_().m_82400_(2.0);
    }

    /**
     * Once LOOSE is set it stays set, even after the arrow sticks again, so from then on velocity
     * updates always apply.
     */
    @Override public void m_6001_(double x, double y, double z) {
        // the exact velocity arrives with the spawn data; later updates only apply once the arrow is loose
        if (!preciseClientMotion || f_19804_.m_135370_(LOOSE)) super.m_6001_(x, y, z);
    }

    /**
     * The server decides every collision; clients only move the arrow by its velocity and apply
     * gravity and rotation.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        ++age;

        // lava destroys or detonates the arrow
        if (!m_9236_().f_46443_ && m_20077_()) { hitLava(m_20182_()); return; }

        // Stuck arrows keep zero velocity and skip the flight code below on both sides; the client
        // branch only zeroes velocity.
        if (isEmbedded()) {
            m_20256_(Vec3.f_82478_);
            if (!m_9236_().f_46443_) {
                if (attachedEntity != null && m_9236_() instanceof ServerLevel sl) {
                    Entity target = sl.m_8791_(attachedEntity);
                    if (target == null || !target.m_6084_()) {
                        // the carrying entity is gone, so the arrow falls loose
                        releaseEmbedded();
                        return;
                    }
                    // Following the carrier each tick keeps the arrow at the same offset while the
                    // entity moves.
                    m_146884_(target.m_20182_().m_82549_(attachedOffset));
                } else {
                    if (attachedBlock == null) {
                        // This rebuilds the direction from the stored angles as the inverse of
                        // finishImpact; yaw 0 and pitch 0 give (0, 0, 1), so the block
                        // ARROW_TIP_DISTANCE ahead along +z is taken.
                        double yaw = Math.toRadians(embeddedYaw()), pitch = Math.toRadians(embeddedPitch());
                        Vec3 d = new Vec3(Math.sin(yaw) * Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
                        attachedBlock = BlockPos.m_274446_(m_20182_().m_82549_(d.m_82490_(BowStats.ARROW_TIP_DISTANCE)));
                    }
                    // Only loaded chunks are checked, so an arrow in an unloaded or edge chunk is
                    // never dropped by mistake.
                    if (m_9236_().m_46805_(attachedBlock)
                            && m_9236_().m_8055_(attachedBlock).m_60812_(m_9236_(), attachedBlock).m_83281_()) {
                        dropFromBrokenBlock();
                        return;
                    }
                }
                // The 10-tick delay stops the shooter from picking the arrow up in the same moment
                // it lands.
                if (++embeddedTicks >= 10 && recoverable) {
                    for (Player player : m_9236_().m_6443_(Player.class, m_20191_().m_82400_(0.7),
                            p -> p.m_6084_() && !p.m_5833_())) {
                        // The first living non-spectator player whose inventory accepts the item
                        // takes it; recoverable is cleared before removal so no second item can
                        // come from it.
                        if (player.m_150109_().m_36054_(ArrowSelection.item(arrowKind))) {
                            recoverable = false; player.m_7938_(this, 1); m_146870_(); break;
                        }
                    }
                }
                // This time limit applies whether or not the arrow can be recovered.
                if (embeddedTicks >= 6000) m_146870_();
            }
            return;
        }
        Vec3 start = m_20182_();
        // The segment tested this tick is exactly one velocity step long, matching the move made
        // further down.
        Vec3 end = start.m_82549_(m_20184_());

        // server-side collision before the arrow moves
        if (!m_9236_().f_46443_) {
            // This block trace ignores fluids and, with ignoreLeaves set, passes through leaves.
            BlockHitResult fullBlock = clip(start, end);
            // A second trace gives every fluid an empty shape except lava, so only lava can stop
            // the arrow here.
            BlockHitResult fluid = m_9236_().m_45547_(new ClipContext(
                    start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, this) {
                @Override public VoxelShape m_45698_(FluidState state, BlockGetter level, BlockPos pos) {
                    return state.m_205070_(FluidTags.f_13132_)
                            ? state.m_76183_(level, pos) : Shapes.m_83040_();
                }
            });
            // Lava is chosen when it is hit and either no solid block is hit or the lava is no
            // farther than that block; equal distances favour lava.
            boolean lava = fluid.m_6662_() == HitResult.Type.BLOCK
                    && m_9236_().m_6425_(fluid.m_82425_()).m_205070_(FluidTags.f_13132_)
                    && (fullBlock.m_6662_() == HitResult.Type.MISS
                    || start.m_82557_(fluid.m_82450_()) <= start.m_82557_(fullBlock.m_82450_()));
            BlockHitResult block = lava ? fluid : fullBlock;

            // entity hits stop at the block surface; loose arrows hit no entities
            Vec3 limit = block.m_6662_() == HitResult.Type.MISS ? end : block.m_82450_();
            // Entities are only searched up to the block surface, so an entity behind a wall
            // cannot be hit.
            List<Hit> hits = f_19804_.m_135370_(LOOSE) ? List.of() : hits(start, limit);
            // With two hits at squared distances 4 and 9 from the start, only the one at 4 is
            // kept; collateral arrows keep all hits unless the kind is explosive.
            if ((!collateral || arrowKind.equals("explosive")) && hits.size() > 1) {
                Hit nearest = hits.stream()
                        .min(Comparator.comparingDouble(h -> start.m_82557_(h.position)))
                        .orElseThrow();
                hits = List.of(nearest);
            }
            if (!hits.isEmpty()) {
                // Every hit runs through hitEntity, which may explode or stick the arrow; the
                // checks after this loop stop further processing in those cases.
                for (Hit hit : hits) hitEntity(hit);
            }
            // An arrow still flying after its entity hits, as a collateral one is, goes on to the block.
            if (block.m_6662_() != HitResult.Type.MISS && !detonated && !m_213877_() && !isEmbedded()) {
                // Loose arrows only stick again, explosive ones explode at the surface, and others
                // go to the block impact handler, with flame arrows first setting fire.
                if (lava) hitLava(block.m_82450_());
                else if (f_19804_.m_135370_(LOOSE)) finishBlockImpact(block);
                else if (arrowKind.equals("explosive")) detonate(block.m_82450_());
                else { if (arrowKind.equals("flame")) BlockImpactHandler.igniteFlameArrow(this, block); BlockImpactHandler.onHit(this, block); }
            }
            // Nothing else is done once the arrow has exploded, been removed or stuck, so it is
            // not moved past its impact point.
            if (detonated || m_213877_() || isEmbedded()) return;
            // Trails start at age 2 so no particles appear at the player's face on the first tick.
            if (m_9236_() instanceof ServerLevel sl && age > 1) {
                if (charged) sl.m_8767_(ParticleTypes.f_123797_, start.f_82479_, start.f_82480_, start.f_82481_, 1, 0, 0, 0, 0);
                if (flaming || arrowKind.equals("flame")) {
                    sl.m_8767_(ParticleTypes.f_123756_, start.f_82479_, start.f_82480_, start.f_82481_, 3, 0, 0, 0, 0);
                    sl.m_8767_(ParticleTypes.f_123783_, start.f_82479_, start.f_82480_, start.f_82481_, 1, 0, 0, 0, 0);
                    sl.m_8767_(ParticleTypes.f_123790_, start.f_82479_, start.f_82480_, start.f_82481_, 1, 0, 0, 0, 0);
                }
                if (m_5842_()) sl.m_8767_(ParticleTypes.f_123795_, start.f_82479_, start.f_82480_, start.f_82481_, 2, 0.1, 0.1, 0.1, 0);
            }
        }
        // Moving after the collision checks keeps the position in step with the segment just
        // tested.
        m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        // Loose arrows lose 1% of their speed and drop 0.05 each tick; flying arrows only gain
        // BowStats.GRAVITY on y, with no drag.
        m_20256_(f_19804_.m_135370_(LOOSE) ? m_20184_().m_82490_(0.99).m_82520_(0, -0.05, 0) : m_20184_().m_82520_(0, BowStats.GRAVITY, 0));
        Vec3 d = m_20184_();
        // Rotation follows the new velocity using the same atan2 formulas as finishImpact, so the
        // model points along the curve.
        m_146922_((float) Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_())));

        // Traces the next tick's segment and sets fire to the first block found, ahead of the
        // arrow reaching it.
        if (!m_9236_().f_46443_ && flaming && Config.COMMON.setFireToBlocks.get()) {
            BlockHitResult flameHit = clip(m_20182_(), m_20182_().m_82549_(m_20184_()));
            if (flameHit.m_6662_() != HitResult.Type.MISS) BlockImpactHandler.ignite(this, flameHit);
        }
        // An explosive arrow that has hit nothing explodes in place once its age reaches the
        // timeout.
        if (arrowKind.equals("explosive") && age >= ArrowProfile.EXPLOSION_TIMEOUT) detonate(m_20182_());
        if (age >= BowStats.PROJECTILE_LIFE) m_146870_();
    }

    /**
     * Server only and at most once; the arrow is removed right after the explosion.
     */
    private void detonate(Vec3 center) {
        if (detonated || m_9236_().f_46443_) return;
        detonated = true;
        TaczArrowExplosion.detonate(this, center);
        m_146870_();
    }

    private void hitLava(Vec3 center) {
        // Kinds that explode in lava explode at the lava point; all others puff particles and are
        // removed.
        if (ArrowProfile.explodesInLava(arrowKind)) { detonate(center); return; }
        if (m_9236_() instanceof ServerLevel sl)
            sl.m_8767_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_, 4, .05, .05, .05, .01);
        m_146870_();
    }

    /**
     * Called when the block holding the arrow no longer has a collision shape; a recoverable arrow
     * leaves one item that falls straight down.
     */
    private void dropFromBrokenBlock() {
        if (recoverable) {
            ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(),
                    ArrowSelection.item(arrowKind));
            item.m_20334_(0.0, -0.05, 0.0);
            item.m_32060_();
            m_9236_().m_7967_(item);
        }
        recoverable = false;
        m_146870_();
    }

    /**
     * Block trace shared by flight, fire spreading and the hitbox line-of-sight check; it ignores
     * fluids, and ignores leaves when ignoreLeaves is on.
     */
    private BlockHitResult clip(Vec3 start, Vec3 end) {
        return m_9236_().m_45547_(new ClipContext(
                start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this) {
            @Override
            public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
                return Config.COMMON.ignoreLeaves.get() && state.m_60734_() instanceof LeavesBlock
                        ? Shapes.m_83040_()
                        : super.m_45694_(state, level, pos);
            }
        });
    }

    /**
     * One entity hit: where the segment enters the entity's box, and whether that point counts as
     * a headshot.
     */
    private record Hit(Entity entity, Vec3 position, boolean headshot) {}

    /**
     * Returns every entity the segment passes through, in search order, not sorted by distance.
     */
    private List<Hit> hits(Vec3 start, Vec3 end) {
        List<Hit> result = new ArrayList<>();
        // Candidates come from the arrow box stretched by its velocity and grown by 1, leaving out
        // the owner, dead or spectating entities and anything ignoreEntity rejects.
        for (Entity candidate : m_9236_().m_6249_(this, m_20191_().m_82369_(m_20184_()).m_82400_(1.0),
                candidate -> candidate != m_19749_() && candidate.m_6084_() && candidate.m_6087_() && !candidate.m_5833_() && !ignoreEntity(candidate))) {
            AABB body = candidate.m_20191_();
            // With improvedHitboxes on, a player shot by a player is tested against a box from
            // BoundingBoxManager in place of the normal one.
            if (Config.COMMON.improvedHitboxes.get() && candidate instanceof ServerPlayer target && m_19749_() instanceof ServerPlayer shooter)
                body = BoundingBoxManager.getBoundingBox(target, shooter);
            // For players where m_6047_() is false, the box top is raised by 0.0625.
            body = body.m_82363_(0.0, candidate instanceof Player && !candidate.m_6047_() ? 0.0625 : 0.0, 0.0);
            Vec3 hit = body.m_82371_(start, end).orElse(null);
            // A near miss counts when the box widened sideways by growBoundingBoxAmount is crossed
            // and no block lies between the start and that point.
            if (hit == null) {
                double grow = Config.COMMON.growBoundingBoxAmount.get();
                Vec3 near = body.m_82377_(grow, 0.0, grow).m_82371_(start, end).orElse(null);
                if (near != null && clip(start, near).m_6662_() == HitResult.Type.MISS) hit = near;
            }
            boolean headshot = false;
            if (Config.COMMON.enableHeadShots.get() && candidate instanceof LivingEntity living) {
                AABB head = BowHeadshots.box(living);
                if (head != null) {
                    // The head box is given relative to the entity's feet and moved to the body's
                    // horizontal centre and bottom.
                    head = head.m_82386_(body.m_82399_().f_82479_, body.f_82289_, body.m_82399_().f_82481_);
                    Vec3 headStart = head.m_82371_(start, end).orElse(null);
                    double grow = Config.COMMON.growBoundingBoxAmount.get();
                    if (headStart == null) headStart = head.m_82377_(grow, 0, grow).m_82371_(start, end).orElse(null);
                    // A head entry wins if the body was missed or lies within 0.5 of the body
                    // entry; body at y 1.0 and head at y 1.4 differ by 0.4, so it counts.
                    if (headStart != null && (hit == null || headStart.m_82554_(hit) < 0.5)) {
                        hit = headStart; headshot = true;
                    }
                }
            }
            if (hit != null) result.add(new Hit(candidate, hit, headshot));
        }
        // Without collateral, the close-pass sound plays once at the arrow when any player is within
        // 3 blocks of the path.
        if (!collateral && !m_9236_().m_6249_(this,
                m_20191_().m_82369_(m_20184_()).m_82400_(3.0), candidate -> candidate != m_19749_() && candidate instanceof Player && candidate.m_6087_()).isEmpty())
            m_9236_().m_6269_(m_19749_() instanceof Player player ? player : null, this, StandaloneBow.BULLET_CLOSE.get(), SoundSource.PLAYERS, .7f, 0);
        // The list is empty for no hits; the caller chooses whether to keep one or all of them.
        return result;
    }

    /**
     * Skips dying entities, ones tagged PlayerOwned, ones linked to the owner by m_20363_ or
     * m_20367_, and players the shooting player may not harm.
     */
    private boolean ignoreEntity(Entity entity) { return entity instanceof LivingEntity living && living.m_21224_()
            || entity.m_19880_().contains("PlayerOwned") || (m_19749_() != null && (entity.m_20363_(m_19749_()) || entity.m_20367_(m_19749_())))
            || (entity instanceof Player target && m_19749_() instanceof Player shooter && !shooter.m_7099_(target)); }

    /**
     * Checks ignoreEntity again, as the entity's state may have changed since the search.
     */
    private void hitEntity(Hit hit) {
        Entity entity = hit.entity;
        if (ignoreEntity(entity)) return;
        // Helmet effects come only to the entity hit, before damage is dealt.
        if (hit.headshot && entity instanceof LivingEntity living && !living.m_6844_(EquipmentSlot.HEAD).m_41619_()) helmetHit(living, living.m_6844_(EquipmentSlot.HEAD));
        // With criticalChance 0.25 about one hit in four is critical; the same flag is sent to the
        // shooter below.
        boolean critical = f_19796_.m_188501_() < criticalChance;
        // Multipliers stack in order: critical, then tag, then headshot; base 8 with a critical
        // multiplier of 1.5 on a HEAVY-tagged entity gives 8 × 1.5 × 1.25 = 15 before the headshot
        // factor.
        float hitDamage = damage * (critical ? Config.COMMON.criticalDamageMultiplier.get().floatValue() : 1f);
        if (Config.COMMON.gunAdvantage.get()) {
            if (entity.m_6095_().m_204039_(HEAVY)) hitDamage *= 1.25f; else if (entity.m_6095_().m_204039_(VERY_HEAVY)) hitDamage *= .5f;
        }
        if (hit.headshot) hitDamage *= BowStats.HEADSHOT_MULTIPLIER;
        // Endermen get a damage source built from m_269291_() with the arrow and its living owner;
        // every other entity gets the mod's projectile source.
        DamageSource source = entity instanceof EnderMan && m_19749_() instanceof LivingEntity owner
                ? m_269291_().m_269299_(this, owner) : ModDamageTypes.projectile(this, m_19749_());
        boolean applied = entity.m_6469_(source, hitDamage);
        // Poison and flame effects apply only when the damage call reports success, while plain
        // flaming arrows set fire for 5 seconds either way.
        if (applied && arrowKind.equals("poison") && entity instanceof LivingEntity living)
            living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, ArrowProfile.POISON_DURATION, 0), m_19749_());
        // Zeroing velocity after the damage call undoes knockback, but it also stops any other
        // motion the entity had.
        if (!Config.COMMON.enableKnockback.get()) entity.m_20334_(0, 0, 0);
        if (applied && arrowKind.equals("flame")) entity.m_20254_(ArrowProfile.FLAME_SECONDS); else if (flaming) entity.m_20254_(5);
        if (applied && entity instanceof LivingEntity && m_9236_() instanceof ServerLevel sl) {
            // The particle count is hitDamage cut to an int, then halved; 15.7 damage gives 15 / 2
            // = 7 particles.
            sl.m_8767_(ParticleTypes.f_123798_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    (int) hitDamage / 2, entity.m_20205_() / 2, entity.m_20206_() / 2, entity.m_20205_() / 2, 0.1);
            // The shooter's flags pack bits: 1 for headshot, 2 for critical and 4 when the entity
            // is no longer alive, so a critical kill headshot sends 7.
            if (m_19749_() instanceof ServerPlayer shooter)
                BowNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> shooter),
                        new BowNetwork.EntityImpact(hit.position.f_82479_, hit.position.f_82480_, hit.position.f_82481_,
                                (hit.headshot ? 1 : 0) | (critical ? 2 : 0) | (entity.m_6084_() ? 0 : 4), entity instanceof Player, false));
            // Everyone tracking the hit entity gets the same impact point with no flags and the
            // last argument true.
            BowNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                    new BowNetwork.EntityImpact(hit.position.f_82479_, hit.position.f_82480_, hit.position.f_82481_,
                            0, entity instanceof Player, true));
        }
        // Clearing f_19802_ when a player shot the arrow lets the next collateral hit in this same
        // tick deal damage too.
        if (m_19749_() instanceof Player) entity.f_19802_ = 0;
        // Explosive arrows explode at the hit point; non-collateral arrows stick into the first
        // entity, and collateral arrows keep flying.
        if (arrowKind.equals("explosive")) detonate(hit.position);
        else if (!collateral) {
            finishImpact(hit.position);
            // The offset is taken after finishImpact has moved the arrow back, so it keeps the
            // arrow's final stuck position relative to the entity.
            if (isEmbedded() && !m_213877_()) { attachedEntity = entity.m_20148_(); attachedOffset = m_20182_().m_82546_(entity.m_20182_()); }
        }
    }


    /**
     * Only non-player mobs are affected, and only with mobsDropHelmets enabled.
     */
    private void helmetHit(LivingEntity entity, ItemStack helmet) {
        if (entity instanceof Player || !Config.COMMON.mobsDropHelmets.get()) return;
        if (entity.m_19880_().contains("EliteGunner") && f_19796_.m_188499_()) return;
        // Past the EliteGunner coin flip, helmets react to 40% of head hits, and never on
        // VERY_HEAVY entities.
        if (entity.m_6095_().m_204039_(VERY_HEAVY) || f_19796_.m_188501_() >= .4f) return;
        // Half of those reacting hits knock the helmet off and add a 40-tick effect with no
        // particles or icon.
        if (f_19796_.m_188499_()) {
            removeHelmet(entity, helmet);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
        }
        // A helmet with 1 durability left is broken and the head slot cleared; otherwise its
        // damage is set one below its maximum. An item without durability is left as it is.
        if (!helmet.m_41763_()) return;
        // The durability step below runs whether or not removeHelmet knocked the helmet off.
        if (helmet.m_41776_() - helmet.m_41773_() <= 1) {
            helmet.m_41622_(1, entity, living -> living.m_21166_(EquipmentSlot.HEAD));
            entity.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        } else helmet.m_41721_(helmet.m_41776_() - 1);
    }

    /**
     * Returns without change when ignoreEntity rejects the target or the helmet has
     * Enchantments.f_44975_; an empty stack clears the slot but gives no sound or flying helmet.
     */
    private void removeHelmet(LivingEntity target, ItemStack helmet) { if (ignoreEntity(target)) return; if (helmet.getEnchantmentLevel(Enchantments.f_44975_) > 0) return; target.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_); if (helmet.m_41619_()) return; m_9236_().m_5594_(null, target.m_20097_(), StandaloneBow.MEDAL_HEADSHOT.get(), SoundSource.PLAYERS, 1, 1);
        // The flying helmet starts half a block below eye height with the target's rotation,
        // moving up by 0.5 to 0.7 and sideways by up to 0.15 on each axis.
        DynamicHelmet flying = new DynamicHelmet(m_9236_(), target.m_20185_(), target.m_20188_() - .5, target.m_20189_(), helmet); flying.m_146926_(target.m_146909_()); flying.m_146922_(target.m_146908_()); flying.m_20334_((f_19796_.m_188500_() - .5) * .3, .5 + f_19796_.m_188500_() * .2, (f_19796_.m_188500_() - .5) * .3); m_9236_().m_7967_(flying); }

    /**
     * The field order here must match readSpawnData exactly; owner -1 means no owner, and
     * collateral and criticalChance are not sent because clients never resolve hits.
     */
    @Override public void writeSpawnData(FriendlyByteBuf buffer) { buffer.writeFloat(damage); buffer.writeBoolean(flaming); buffer.writeBoolean(charged); buffer.m_130130_(age); buffer.m_130070_(arrowKind); buffer.writeInt(m_19749_() == null ? -1 : m_19749_().m_19879_()); Vec3 v = m_20184_(); buffer.writeDouble(v.f_82479_); buffer.writeDouble(v.f_82480_); buffer.writeDouble(v.f_82481_); }
    /**
     * The owner is resolved by entity id on the client, and the velocity read here is kept because
     * preciseClientMotion now blocks later updates until the arrow is loose.
     */
    @Override public void readSpawnData(FriendlyByteBuf buffer) { damage = buffer.readFloat(); flaming = buffer.readBoolean(); charged = buffer.readBoolean(); age = buffer.m_130242_(); arrowKind = buffer.m_130277_(); int owner = buffer.readInt(); if (owner >= 0) m_5602_(m_9236_().m_6815_(owner)); m_20334_(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()); preciseClientMotion = true; }
    /**
     * Saves flight, sticking and attachment state; the attached block is stored as a packed long,
     * and the entity UUID only when one is set.
     */
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128350_("Damage", damage); tag.m_128379_("Flaming", flaming); tag.m_128379_("Charged", charged); tag.m_128405_("Age", age); tag.m_128379_("Collateral", collateral); tag.m_128350_("CriticalChance", criticalChance); tag.m_128359_("ArrowType", arrowKind); tag.m_128379_("Detonated", detonated); tag.m_128379_("Recoverable", recoverable); tag.m_128379_("Embedded", isEmbedded()); tag.m_128405_("EmbeddedTicks", embeddedTicks); tag.m_128379_("Loose", f_19804_.m_135370_(LOOSE)); tag.m_128350_("EmbedYaw", embeddedYaw()); tag.m_128350_("EmbedPitch", embeddedPitch()); if (attachedEntity != null) tag.m_128362_("AttachedEntity", attachedEntity); if (attachedBlock != null) tag.m_128356_("AttachedBlock", attachedBlock.m_121878_()); tag.m_128347_("AttachX", attachedOffset.f_82479_); tag.m_128347_("AttachY", attachedOffset.f_82480_); tag.m_128347_("AttachZ", attachedOffset.f_82481_); }
    /**
     * Unknown arrow kinds load as "normal", and the synched values are set straight from the tag
     * so clients see the loaded sticking state.
     */
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); damage = tag.m_128457_("Damage"); flaming = tag.m_128471_("Flaming"); charged = tag.m_128471_("Charged"); age = tag.m_128451_("Age"); collateral = tag.m_128471_("Collateral"); criticalChance = tag.m_128457_("CriticalChance"); String loadedKind = tag.m_128461_("ArrowType"); arrowKind = loadedKind.equals("piercing") || loadedKind.equals("explosive") || loadedKind.equals("poison") || loadedKind.equals("flame") || loadedKind.equals("armor_breaker") ? loadedKind : "normal"; detonated = tag.m_128471_("Detonated");
        recoverable = tag.m_128471_("Recoverable");
        f_19804_.m_135381_(EMBEDDED, tag.m_128471_("Embedded"));
        f_19804_.m_135381_(LOOSE, tag.m_128471_("Loose"));
        f_19804_.m_135381_(EMBED_YAW, tag.m_128457_("EmbedYaw"));
        f_19804_.m_135381_(EMBED_PITCH, tag.m_128457_("EmbedPitch"));
        embeddedTicks = tag.m_128451_("EmbeddedTicks");
        attachedEntity = tag.m_128403_("AttachedEntity") ? tag.m_128342_("AttachedEntity") : null;
        // Without a saved block, attachedBlock stays null and the next tick rebuilds it from the
        // loaded angles.
        attachedBlock = tag.m_128441_("AttachedBlock") ? BlockPos.m_122022_(tag.m_128454_("AttachedBlock")) : null;
        // Missing offset keys read as zero, so an arrow without a saved offset sits at its
        // carrier's position.
        attachedOffset = new Vec3(tag.m_128459_("AttachX"), tag.m_128459_("AttachY"), tag.m_128459_("AttachZ")); }
    /**
     * The Forge spawning packet is needed so writeSpawnData's extra fields reach the client with
     * the spawn.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}

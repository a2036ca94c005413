// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static double viewScale = 1.0;
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot, xRot;
    private boolean onGround, removed, noGravity, shiftKeyDown, sprinting, swimming, invisible;
    private int remainingFireTicks;
    private DamageSources damageSources;
    private CompoundTag persistentData;
    private final Set<String> tags = new LinkedHashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    public double prevX, f_19855_, prevZ, f_19790_, f_19791_, f_19792_;
    public float prevYRot, f_19860_, f_19787_, f_19867_;
    public int f_19797_, f_19802_;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6034_(0, 0, 0);
        f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    /**
     * Minecraft declares this spawn packet method abstract in Entity; this stub gives null to any
     * subclass that does not override it.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> m_6095_() { return type; }
    public SynchedEntityData getEntityData() { return f_19804_; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component m_5446_() { return Component.m_237115_(type.descriptionId()); }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return damageSources == null ? damageSources = new DamageSources(level) : damageSources; }

    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    public BlockPos m_20097_() { return BlockPos.m_274446_(position.m_82520_(0, -1.0E-5, 0)); }
    public float m_20192_() { return m_20206_() * 0.85F; }
    public double m_20188_() { return position.f_82480_ + m_20192_(); }
    public float m_20205_() { return type.getWidth(); }
    public float m_20206_() { return type.getHeight(); }
    public double m_20275_(double x, double y, double z) { double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z; return dx * dx + dy * dy + dz * dz; }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        double w = m_20205_() / 2.0;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); m_146922_(yRot); m_146926_(xRot); syncPrevPosition();
    }
    public void syncPrevPosition() {
        prevX = f_19790_ = m_20185_(); f_19855_ = f_19791_ = m_20186_(); prevZ = f_19792_ = m_20189_();
        prevYRot = yRot; f_19860_ = xRot;
    }
    public AABB m_20191_() { return bb; }
    public AABB m_6921_() { return bb; }
    public static double m_20150_() { return viewScale; }
    public boolean m_6783_(double distance) {
        double size = (bb.f_82291_ - bb.f_82288_ + bb.f_82292_ - bb.f_82289_ + bb.f_82293_ - bb.f_82290_) / 3.0 * 64.0 * viewScale;
        return distance < size * size;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void m_6001_(double x, double y, double z) { m_20334_(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }

    public boolean m_20096_() { return onGround; }
    public boolean m_20068_() { return noGravity; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6069_() { return swimming; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; stopRiding(); new ArrayList<>(passengers).forEach(Entity::stopRiding); }
    /**
     * Minecraft tests lava and water by the fluid height over the whole bounding box as last
     * updated; this stub reads only the fluid in the block at the entity's feet.
     */
    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13132_); }
    public boolean isInWater() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.WATER); }
    public boolean m_5842_() { return level.m_6425_(BlockPos.m_274446_(new Vec3(m_20185_(), m_20188_(), m_20189_()))).m_205070_(FluidTags.WATER); }

    /**
     * Minecraft lowers these ticks for living entities by their fire protection enchantment; this
     * stub keeps the full seconds times 20.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int getFireTicks() { return remainingFireTicks; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    // A player's right-click on the entity, at a point of it or as a whole; plain entities do nothing with it.
    public InteractionResult interactAt(Player player, Vec3 at, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public Set<String> m_19880_() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public Entity rootVehicle() { return vehicle == null ? this : vehicle.rootVehicle(); }
    public boolean m_20367_(Entity entity) { return passengers.contains(entity); }
    public boolean m_20363_(Entity other) { return rootVehicle() == other.rootVehicle(); }
    /**
     * Minecraft first dismounts a rider from its current vehicle and refuses mounts that would
     * form a loop or that the vehicle rejects; this stub only refuses itself and an entity already
     * riding.
     */
    public boolean startRiding(Entity target) {
        if (target == this || vehicle != null) return false;
        vehicle = target; target.passengers.add(this); return true;
    }
    public void stopRiding() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }

    public void m_8119_() { baseTick(); }
    public void baseTick() {
        syncPrevPosition();
        f_19867_ = f_19787_;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        // Minecraft skips fire and lava damage for fire-immune entities; this stub has no such
        // check.
        if (remainingFireTicks > 0) {
            if (isInWater()) remainingFireTicks = 0;
            else if (remainingFireTicks-- % 20 == 0) m_6469_(m_269291_().source("on_fire", null, null), 1.0F);
        }
        if (m_20077_()) { m_20254_(15); m_6469_(m_269291_().source("lava", null, null), 4.0F); }
        if (vehicle != null && vehicle.m_213877_()) stopRiding();
    }

    /**
     * Minecraft collides against real block shapes, steps up low ledges and, after Y, moves along
     * the larger horizontal component first; this stub always goes Y, then X, then Z, with no
     * step-up.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        AABB box = bb;
        double dy = collide(box, 1, motion.f_82480_);
        box = box.m_82386_(0, dy, 0);
        double dx = collide(box, 0, motion.f_82479_);
        box = box.m_82386_(dx, 0, 0);
        double dz = collide(box, 2, motion.f_82481_);
        onGround = motion.f_82480_ < 0 && dy != motion.f_82480_;
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        f_19787_ += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
        deltaMovement = new Vec3(dx != motion.f_82479_ ? 0 : deltaMovement.f_82479_,
                dy != motion.f_82480_ ? 0 : deltaMovement.f_82480_, dz != motion.f_82481_ ? 0 : deltaMovement.f_82481_);
    }

    // Moves along one axis until the first block with a collision shape, each taken as a full cube.
    private double collide(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
        int[] lo = new int[3], hi = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = (int) Math.floor((i == axis && d < 0 ? min[i] + d : min[i]) + 1.0E-7);
            hi[i] = (int) Math.floor((i == axis && d > 0 ? max[i] + d : max[i]) - 1.0E-7);
        }
        for (int x = lo[0]; x <= hi[0]; x++) for (int y = lo[1]; y <= hi[1]; y++) for (int z = lo[2]; z <= hi[2]; z++) {
            BlockPos pos = new BlockPos(x, y, z);
            if (level.m_8055_(pos).m_60812_(level, pos).m_83281_()) continue;
            int c = axis == 0 ? x : axis == 1 ? y : z;
            if (d > 0 && c - max[axis] >= -1.0E-7) d = Math.min(d, c - max[axis]);
            else if (d < 0 && c + 1 - min[axis] <= 1.0E-7) d = Math.max(d, c + 1 - min[axis]);
        }
        return d;
    }

    /**
     * Minecraft stores Pos, Motion and Rotation as lists and Tags as a string list; this stub
     * writes separate named values and one comma-joined Tags string, so its data does not match
     * Minecraft's layout.
     */
    public CompoundTag saveData(CompoundTag tag) {
        tag.m_128347_("PosX", m_20185_()); tag.m_128347_("PosY", m_20186_()); tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_); tag.m_128347_("MotionY", deltaMovement.f_82480_); tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128405_("Fire", remainingFireTicks); tag.m_128379_("OnGround", onGround); tag.m_128379_("NoGravity", noGravity);
        tag.m_128362_("UUID", uuid);
        tag.m_128359_("Tags", String.join(",", tags));
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void loadData(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = tag.m_128457_("Yaw"); xRot = tag.m_128457_("Pitch");
        syncPrevPosition();
        remainingFireTicks = tag.m_128451_("Fire"); onGround = tag.m_128471_("OnGround"); noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        tags.clear();
        for (String name : tag.m_128461_("Tags").split(",")) if (!name.isEmpty()) tags.add(name);
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
}

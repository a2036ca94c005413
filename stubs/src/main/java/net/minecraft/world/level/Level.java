// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final RegistryAccess REGISTRIES = new RegistryAccess();
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules rules = new GameRules();
    private long gameTime;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    public ResourceKey<Level> dimension() { return dimension; }
    public RegistryAccess m_9598_() { return REGISTRIES; }
    public GameRules m_46469_() { return rules; }
    public long m_46467_() { return gameTime; }
    /**
     * Every position counts as loaded here.
     */
    public boolean m_46805_(BlockPos pos) { return true; }
    /**
     * A new chunk object is built on each call, unlike Minecraft, which returns the loaded chunk.
     */
    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4)); }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public Map<BlockPos, BlockState> blocks() { return java.util.Collections.unmodifiableMap(blocks); }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).getFluidState(); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    // What clients were last told of a block set since without flag 2, for which the host sends no block update.
    private final Map<BlockPos, BlockState> told = new HashMap<>();
    public BlockState told(BlockPos pos) { return told.getOrDefault(pos, m_8055_(pos)); }
    /**
     * Flags only steer the told record here: no neighbour, shape or client updates happen, and the
     * call always returns true, where Minecraft returns false when nothing changes.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if ((flags & 2) == 0) told.putIfAbsent(pos.m_7949_(), m_8055_(pos)); else told.remove(pos);
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos.m_7949_(), state);
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Drops one item of the block at its centre with no loot table, and always leaves air, where
     * Minecraft leaves the fluid that was at the position.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && rules.m_46207_(GameRules.f_46136_) && state.m_60734_().asItem() != null) {
            Vec3 c = pos.m_252807_();
            m_7967_(new ItemEntity(this, c.f_82479_, c.f_82480_, c.f_82481_, new ItemStack(state.m_60734_())));
        }
        events.add("destroy " + pos + " " + state);
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }
    /**
     * Neighbour updates, scheduled ticks and game events are only logged to events, never run.
     */
    public void m_46672_(BlockPos pos, Block block) { events.add("neighbors " + pos + " " + block); }
    @Override public void m_186460_(BlockPos pos, Block block, int delay) { events.add("tick " + pos + " " + block + " at " + (gameTime + delay)); }
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) { events.add(event.getName() + " " + pos); }
    public void m_220400_(Entity entity, GameEvent event, Vec3 pos) { events.add(event.getName() + " " + pos); }

    public boolean m_7967_(Entity entity) { if (!entities.contains(entity)) entities.add(entity); return true; }
    public void leave(Entity entity) { entities.remove(entity); }
    public List<Entity> entities() { entities.removeIf(Entity::m_213877_); return new ArrayList<>(entities); }
    public Entity m_6815_(int id) { for (Entity e : entities()) if (e.m_19879_() == id) return e; return null; }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities()) if (e != except && e.m_20191_().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities()) if (type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public List<? extends Player> m_6907_() { List<Player> out = new ArrayList<>(); for (Entity e : entities()) if (e instanceof Player p) out.add(p); return out; }
    public void tick() { advanceTime(); tickEntities(e -> true); }
    public void advanceTime() { gameTime++; }
    public void tickEntities(Predicate<? super Entity> which) { for (Entity e : entities()) if (!e.m_213877_() && which.test(e)) e.m_8119_(); entities.removeIf(Entity::m_213877_); }

    /**
     * Sounds and particles are only recorded, never sent to any client, and m_6493_ ignores its
     * force flag.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch)); }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { Vec3 c = pos.m_252807_(); m_6263_(except, c.f_82479_, c.f_82480_, c.f_82481_, sound, source, volume, pitch); }
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { Vec3 c = entity.m_20182_(); m_6263_(except, c.f_82479_, c.f_82480_, c.f_82481_, sound, source, volume, pitch); }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { sounds.add(new Sound(null, x, y, z, sound, source, volume, pitch)); }
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { particles.add(new Particle(type, x, y, z, 1, dx, dy, dz, 0)); }
    public void m_6493_(ParticleOptions type, boolean force, double x, double y, double z, double dx, double dy, double dz) { m_7106_(type, x, y, z, dx, dy, dz); }

    public record Sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }
}

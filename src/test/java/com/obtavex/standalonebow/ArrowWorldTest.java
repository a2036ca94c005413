package com.obtavex.standalonebow;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import com.tacz.guns.util.ExplodeUtil;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.*;

class ArrowWorldTest {
    static MinecraftServer server;
    static ServerLevel level;
    static int x = 5000;
    static final Config.Common C = Config.COMMON;
    static final Block STONE = Blocks.f_50069_;

    @BeforeAll static void boot() { StandInHost.load(Dist.DEDICATED_SERVER); server = StandInHost.server(); level = server.m_129783_(); }
    @BeforeEach void strip() { x += 100; } // each test in its own strip of the world

    static void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }
    static Block block(String id) { return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id)); }
    static Block at(int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }
    static void put(int y, int z, String id) { level.m_46597_(new BlockPos(x, y, z), block(id).m_49966_()); }
    static <T extends LivingEntity> T mob(EntityType<T> type, int dx, double z) {
        T e = type.m_20615_(level); e.m_6034_(x + dx + .5, 0, z);
        level.m_46597_(new BlockPos(x + dx, -1, (int) z), STONE.m_49966_()); level.m_7967_(e); return e;
    }
    // A player at (x+.5, y, .5) looking along +z shoots; the arrow starts 1.62 above y at speed 8.
    static BowArrowEntity fire(double y, String kind, float charge) {
        ServerPlayer p = server.join("archer" + x + kind + y); p.m_7678_(x + .5, y, .5, 0, 0);
        ItemStack bow = new ItemStack(StandaloneBow.BOW.get()); bow.m_41784_().m_128359_("ArrowType", kind);
        BowArrowEntity a = StandaloneBow.ARROW.get().m_20615_(level); a.prepare(p, bow, charge); level.m_7967_(a); return a;
    }
    static ServerPlayer owner(BowArrowEntity a) { return (ServerPlayer) a.m_19749_(); }
    static List<ExplodeUtil.Explosion> blasts(Entity e) { return ExplodeUtil.EXPLOSIONS.stream().filter(b -> b.exploder() == e).toList(); }
    static List<BowNetwork.EntityImpact> impacts(ServerPlayer p) {
        return p.f_8906_.messages.stream().filter(m -> m instanceof BowNetwork.EntityImpact).map(m -> (BowNetwork.EntityImpact) m).toList();
    }
    static <T extends Entity> List<T> near(Class<T> type, double z) {
        return level.entities().stream().filter(e -> type.isInstance(e) && Math.abs(e.m_20185_() - x) < 6 && Math.abs(e.m_20189_() - z) < 9).map(type::cast).toList();
    }
    static LivingEntity shot(EntityType<? extends LivingEntity> type, String kind, float crit) {
        x += 8; LivingEntity m = mob(type, 0, 10.5); BowArrowEntity a = fire(-.5, kind, 1);
        CompoundTag t = a.m_20240_(new CompoundTag()); t.m_128350_("CriticalChance", crit); a.m_20258_(t); tick(2); return m;
    }
    static void headshot(LivingEntity target, ItemStack helmet, long seed) {
        target.m_8061_(EquipmentSlot.HEAD, helmet); fire(0, "normal", 1).m_217043_().m_188584_(seed); tick(2);
    }
    // A full-charge arrow into a block at (x, 1, 6), the level's random seeded so its first roll is 0.098.
    static BowArrowEntity intoBlock(String id, String kind) {
        x += 4; put(1, 6, id); BowArrowEntity a = fire(0, kind, 1); level.f_46441_.m_188584_(4096); tick(1);
        assertTrue(owner(a).f_8906_.messages.stream().anyMatch(m -> m instanceof BowNetwork.BlockImpact b && b.pos().equals(new BlockPos(x, 1, 6)) && b.face() == Direction.NORTH));
        return a;
    }

    @Test void a1FlightFallsFacesItsVelocityAndEnds() {
        BowArrowEntity a = fire(0, "normal", 1), e = fire(0, "explosive", 1);
        double y0 = a.m_20186_(), z0 = a.m_20189_();
        tick(2);
        assertEquals(y0 - .04, a.m_20186_(), 1e-9); assertEquals(z0 + 16, a.m_20189_(), 1e-9);
        assertEquals(-.08, a.m_20184_().f_82480_, 1e-9); assertEquals(8, a.m_20184_().f_82481_, 1e-9);
        assertEquals((float) Math.toDegrees(Math.atan2(-.08, 8)), a.m_146909_(), 1e-5); assertEquals(0, a.m_146908_(), 1e-5);
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123797_ && p.z() == z0 + 8)); // charged trail
        tick(597); assertTrue(blasts(e).isEmpty());
        tick(1); assertEquals(1, blasts(e).size()); assertTrue(e.m_213877_());
        tick(399); assertFalse(a.m_213877_());
        tick(1); assertTrue(a.m_213877_());
    }

    @Test void a2ZombieHitsMessagesEmbeddingAndRelease() {
        ServerPlayer watcher = server.join("watcher" + x);
        LivingEntity body = mob(EntityType.ZOMBIE, 0, 10.5); BowArrowEntity a = fire(-.5, "normal", 1); tick(2);
        assertEquals(20, body.hurts.get(0).amount()); assertSame(owner(a), body.hurts.get(0).source().m_7639_());
        assertEquals(List.of(4), impacts(owner(a)).stream().filter(i -> !i.bloodOnly()).map(i -> i.hitType()).toList());
        assertTrue(impacts(watcher).stream().allMatch(i -> i.bloodOnly() && i.hitType() == 0) && impacts(watcher).size() == 1);
        x += 8; LivingEntity head = mob(EntityType.ZOMBIE, 0, 10.5); a = fire(0, "normal", 1); tick(2);
        assertEquals(30, head.hurts.get(0).amount());
        assertEquals(List.of(5), impacts(owner(a)).stream().filter(i -> !i.bloodOnly()).map(i -> i.hitType()).toList());
        x += 8; LivingEntity z = mob(EntityType.ZOMBIE, 0, 10.5); a = fire(-.5, "normal", .5F); tick(2);
        assertTrue(a.isEmbedded() && z.m_6084_());
        Vec3 offset = a.m_20182_().m_82546_(z.m_20182_());
        z.m_6034_(z.m_20185_() + 2, 0, z.m_20189_()); tick(3);
        assertEquals(0, offset.m_82554_(a.m_20182_().m_82546_(z.m_20182_())), 1e-9);
        z.m_21153_(0); tick(1);
        assertFalse(a.isEmbedded()); assertEquals(-.05, a.m_20184_().f_82480_);
    }

    @Test void damageFactorsHeavyVeryHeavyCriticalAndKnockback() {
        assertEquals(25, shot(EntityType.IRON_GOLEM, "normal", 0).hurts.get(0).amount());
        assertEquals(10, shot(EntityType.WARDEN, "normal", 0).hurts.get(0).amount());
        assertEquals(30, shot(EntityType.ZOMBIE, "normal", 1).hurts.get(0).amount());
        assertTrue(shot(EntityType.ZOMBIE, "normal", 0).m_20184_().f_82481_ > 0);
        C.gunAdvantage.set(false); C.enableKnockback.set(false);
        try {
            LivingEntity golem = shot(EntityType.IRON_GOLEM, "normal", 0);
            assertEquals(20, golem.hurts.get(0).amount()); assertEquals(Vec3.f_82478_, golem.m_20184_());
        } finally { C.gunAdvantage.set(true); C.enableKnockback.set(true); }
    }

    @Test void poisonFlameAndTheEndermanSource() {
        LivingEntity p = shot(EntityType.ZOMBIE, "poison", 0);
        assertEquals(10, p.hurts.get(0).amount()); assertEquals(200, p.m_21124_(MobEffects.f_19614_).m_19557_());
        LivingEntity f = shot(EntityType.ZOMBIE, "flame", 0);
        assertEquals(200, f.m_20094_()); assertTrue(near(BowArrowEntity.class, 10).isEmpty());
        LivingEntity e = shot(EntityType.ENDERMAN, "normal", 0);
        assertFalse(e.hurts.get(0).source() instanceof ModDamageTypes.BulletDamageSource);
        assertTrue(e.hurts.get(0).source().m_7639_() instanceof ServerPlayer);
    }

    @Test void ignoresDeadTaggedAndOwnersVehicleAndHitsOnlyTheNearest() {
        LivingEntity dead = mob(EntityType.ZOMBIE, 0, 10.5), behind = mob(EntityType.ZOMBIE, 0, 12.5);
        dead.m_21153_(0); fire(-.5, "normal", 1); tick(2);
        assertTrue(dead.hurts.isEmpty()); assertEquals(1, behind.hurts.size());
        x += 8; LivingEntity tagged = mob(EntityType.ZOMBIE, 0, 10.5); tagged.m_20049_("PlayerOwned"); fire(-.5, "normal", 1); tick(2);
        assertTrue(tagged.hurts.isEmpty());
        x += 8; LivingEntity horse = mob(EntityType.ZOMBIE, 0, 10.5); owner(fire(-.5, "normal", 1)).m_20329_(horse); tick(2);
        assertTrue(horse.hurts.isEmpty());
        x += 8; LivingEntity near = mob(EntityType.ZOMBIE, 0, 10.5), far = mob(EntityType.ZOMBIE, 0, 12.5); fire(-.5, "normal", 1); tick(2);
        assertEquals(1, near.hurts.size()); assertTrue(far.hurts.isEmpty());
    }

    @Test void a3HeadshotKnocksTheHelmetOffIntoAFallingHelmetThatLandsAsAnItem() {
        for (int dx = -7; dx <= 7; dx++) for (int z = 3; z <= 18; z++) level.m_46597_(new BlockPos(x + dx, -1, z), STONE.m_49966_());
        LivingEntity z = mob(EntityType.ZOMBIE, 0, 10.5); headshot(z, new ItemStack(Items.IRON_HELMET), 4096);
        assertTrue(z.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == StandaloneBow.MEDAL_HEADSHOT.get() && Math.abs(s.x() - x) < 1));
        assertEquals(Items.IRON_HELMET, near(DynamicHelmet.class, 10).get(0).getStoredStack().m_41720_());
        tick(80);
        assertTrue(near(DynamicHelmet.class, 10).isEmpty());
        assertTrue(near(ItemEntity.class, 10).stream().anyMatch(i -> i.m_32055_().m_41720_() == Items.IRON_HELMET && i.m_20096_()));
    }

    @Test void helmetWearRulesAndPlayersKeepTheirs() {
        ItemStack worn = new ItemStack(Items.IRON_HELMET);
        LivingEntity z = mob(EntityType.ZOMBIE, 0, 10.5); headshot(z, worn, 4097);
        assertSame(worn, z.m_6844_(EquipmentSlot.HEAD)); assertEquals(164, worn.m_41773_());
        x += 8; z = mob(EntityType.ZOMBIE, 0, 10.5); headshot(z, worn, 4097);
        assertTrue(z.m_6844_(EquipmentSlot.HEAD).m_41619_()); assertTrue(near(DynamicHelmet.class, 10).isEmpty());
        x += 8; z = mob(EntityType.ZOMBIE, 0, 10.5); headshot(z, new ItemStack(Items.IRON_HELMET), 1);
        assertEquals(0, z.m_6844_(EquipmentSlot.HEAD).m_41773_());
        x += 8; ServerPlayer target = server.join("target" + x); target.m_6034_(x + .5, 0, 10.5);
        headshot(target, new ItemStack(Items.IRON_HELMET), 4096);
        assertEquals(30, target.hurts.get(0).amount()); assertEquals(0, target.m_6844_(EquipmentSlot.HEAD).m_41773_());
    }
}

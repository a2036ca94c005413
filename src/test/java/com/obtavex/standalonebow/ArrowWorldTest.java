/*
 * Runs the bow arrow entity in a live server world and checks its flight, hits, block effects,
 * explosions, persistence and death messages. boot starts one dedicated-server host and joins a
 * watcher player who receives every broadcast impact. strip moves the shared x column 100 blocks
 * before each test, and helpers and tests step it 8 more, so each shot gets untouched ground.
 * Helpers spawn mobs on stone, fire from newly joined players and read back the hurts, network
 * messages, sounds, particles, explosions and drops the world records.
 */
package com.obtavex.standalonebow;

import static com.obtavex.standalonebow.StandaloneBow.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;
import com.tacz.guns.util.ExplodeUtil;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.*;

class ArrowWorldTest {
    /**
     * Shared by all tests; nothing runs before boot fills them. land checks the watcher's messages
     * for the block impact.
     */
    static net.minecraft.server.MinecraftServer server;
    static Level level;
    static ServerPlayer watcher;
    static int x = 5000; // each test, and each shot in it, in its own strip of the world
    static final Config.Common C = Config.COMMON;
    static final Block AIR = Blocks.AIR, FIRE = Blocks.FIRE;
    static final Item HELMET = Items.IRON_HELMET;

    @BeforeAll static void boot() { StandInHost.load(net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER); server = StandInHost.server(); level = server.overworld(); watcher = server.join("w"); }
    /**
     * Jumping 100 leaves room for the 8-block steps that shot, into and the tests add within one
     * test.
     */
    @BeforeEach void strip() { x += 100; }

    static void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }
    static Block at(int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }
    /**
     * Places the default state of the block found in the registry under this id, offset dx along x
     * from the strip.
     */
    static void put(int dx, int y, int z, String id) { level.setBlockAndUpdate(new BlockPos(x + dx, y, z), BuiltInRegistries.f_256975_.get(new ResourceLocation(id)).m_49966_()); }
    /**
     * Puts stone at y -1 under the mob so it stands on ground at y 0. Casting z to int picks that
     * stone's block, so 10.5 gives z 10.
     */
    static <T extends LivingEntity> T mob(EntityType<T> type, int dx, double z) {
        T e = type.create(level); e.m_6034_(x + dx + .5, 0, z); put(dx, -1, (int) z, "stone"); level.m_7967_(e); return e;
    }
    /**
     * The standard target, centred ten blocks ahead of a shooter standing at z 0.5.
     */
    static LivingEntity zombie() { return mob(ZOMBIE, 0, 10.5); }
    // A player at (x+.5, y, .5) looking along +z shoots; the arrow starts 1.62 above y at speed 8.
    static BowArrowEntity fire(double y, String kind, float charge) {
        ServerPlayer p = server.join("a" + x + kind + y); p.moveTo(x + .5, y, .5, 0, 0);
        ItemStack bow = new ItemStack(BOW.get()); bow.m_41784_().m_128359_("ArrowType", kind);
        var a = ARROW.get().create(level); a.prepare(p, bow, charge); level.m_7967_(a); return a;
    }
    /**
     * Fills a fresh arrow in the given level from a saved tag. Round trips use it, and so does the
     * client-side copy in the explosion test.
     */
    static BowArrowEntity load(CompoundTag t, Level l) { var a = ARROW.get().create(l); a.loadData(t); return a; }
    static CompoundTag save(Entity e) { return e.saveData(new CompoundTag()); }
    static ServerPlayer owner(BowArrowEntity a) { return (ServerPlayer) a.m_19749_(); }
    /**
     * Only the first recorded hurt is read, so later hits on the same mob don't change the value.
     */
    static float dmg(LivingEntity e) { return e.hurts.get(0).amount(); }
    /**
     * Filtering by exploder keeps blasts from other strips and tests out of the count.
     */
    static List<ExplodeUtil.Explosion> blasts(Entity e) { return ExplodeUtil.EXPLOSIONS.stream().filter(b -> b.exploder() == e).toList(); }
    /**
     * Hit types of the impact messages sent to this player. With blood false they are what the
     * owner gets in zombieHits; with true they are the blood-only ones a bystander gets.
     */
    static List<Integer> bits(ServerPlayer p, boolean blood) {
        return p.f_8906_.messages.stream().filter(m -> m instanceof BowNetwork.EntityImpact i && i.bloodOnly() == blood).map(m -> ((BowNetwork.EntityImpact) m).hitType()).toList();
    }
    static <T extends Entity> Stream<T> near(Class<T> type) {
        // Within 6 blocks of the strip on x and past z 1, which leaves out the shooters standing
        // at z 0.5.
        return level.entities().stream().filter(e -> type.isInstance(e) && Math.abs(e.m_20185_() - x) < 6 && e.m_20189_() > 1).map(type::cast);
    }
    static Set<Item> drops() { return near(ItemEntity.class).map(i -> i.m_32055_().m_41720_()).collect(Collectors.toSet()); }
    /**
     * Fires at body height, then overwrites CriticalChance through a save and reload, since fire
     * takes no parameter for it. Two ticks at speed 8 carry the arrow from z 0.5 to 16.5, past the
     * mob at 10.5.
     */
    static LivingEntity shot(EntityType<? extends LivingEntity> type, String kind, float crit) {
        x += 8; var m = mob(type, 0, 10.5); var a = fire(-.5, kind, 1);
        var t = save(a); t.m_128350_("CriticalChance", crit); a.loadData(t); tick(2); return m;
    }
    static ItemStack headshot(LivingEntity target, long seed, int wear) {
        // The helmet is worn with wear already applied. Seeding the arrow's own random fixes the
        // knock-off rolls, and the return value is what the target wears on its head afterwards.
        var h = new ItemStack(HELMET); h.m_41721_(wear); target.m_8061_(EquipmentSlot.HEAD, h); fire(0, "normal", 1).m_217043_().setSeed(seed); tick(2); return target.m_6844_(EquipmentSlot.HEAD);
    }
    /**
     * The block at y 1, z 6 sits in the path of a shot fired from y 0, whose arrow flies at 1.62.
     */
    static BowArrowEntity into(String id, String kind) { x += 8; put(0, 1, 6, id); return fire(0, kind, 1); }
    // Seeds the level's random (4096: first roll 0.098; 7184: 0.191); the impact goes to every tracker.
    static void land(long seed) {
        // The first tick carries the arrow from z 0.5 to 8.5, across the block's north face at z
        // 6. The impact is therefore reported at x+.5, 1.62, 6 on the NORTH face.
        level.f_46441_.setSeed(seed); tick(1);
        assertTrue(watcher.f_8906_.messages.contains(new BowNetwork.BlockImpact(x + .5, 1.62F, 6, new BlockPos(x, 1, 6), Direction.NORTH)));
    }
    /**
     * The shot counts as breaking the block when its spot is air after the hit.
     */
    static boolean broke(String id, long seed) { into(id, "normal"); land(seed); return at(1, 6) == AIR; }

    @Test void flightFallsFacesItsVelocityAndEnds() {
        var a = fire(0, "normal", 1); var e = fire(0, "explosive", 1); var p = a.m_20182_();
        tick(2);
        // After each move, 0.04 is taken from the vertical speed. Two ticks therefore move the
        // arrow by 0 then -0.04 in y and 16 in z, leaving velocity (0, -0.08, 8). Pitch follows
        // that velocity and yaw stays 0.
        assertEquals(0, a.m_20182_().m_82554_(p.m_82520_(0, -.04, 16)), 1e-9); assertEquals(new Vec3(0, -.08, 8), a.m_20184_());
        assertEquals(List.of((float) Math.toDegrees(Math.atan2(-.08, 8)), 0F), List.of(a.m_146909_(), a.m_146908_()));
        // The explosive arrow has no blast through tick 599 and exactly one at tick 600.
        tick(597); assertTrue(blasts(e).isEmpty());
        tick(1); assertEquals(1, blasts(e).size());
        // The normal arrow is still present at tick 999 and removed at tick 1000.
        tick(399); assertFalse(a.m_213877_());
        tick(1); assertTrue(a.m_213877_());
    }

    @Test void zombieHitsMessagesEmbeddingAndRelease() {
        var w = server.join("w" + x); var body = zombie(); var a = fire(-.5, "normal", 1); tick(2);
        // A body shot at 1.12 does 20 and gives the owner hit type 4. The bystander w gets one
        // blood-only type 0.
        assertEquals(20, dmg(body)); assertEquals(List.of(List.of(4), List.of(0)), List.of(bits(owner(a), false), bits(w, true)));
        x += 8; var head = zombie(); a = fire(0, "normal", 1); tick(2);
        // A head-height shot does 30 and gives hit type 5.
        assertEquals(30, dmg(head)); assertEquals(List.of(5), bits(owner(a), false));
        // A half-charge arrow embeds in the zombie. Moving the zombie 2 blocks must carry the
        // arrow at the same offset, and the zombie's death frees it falling at 0.05.
        x += 8; var z = zombie(); a = fire(-.5, "normal", .5F); tick(2);
        var offset = a.m_20182_().m_82546_(z.m_20182_());
        z.m_6034_(z.m_20185_() + 2, 0, z.m_20189_()); tick(3);
        assertTrue(a.isEmbedded()); assertEquals(0, offset.m_82554_(a.m_20182_().m_82546_(z.m_20182_())), 1e-9);
        z.setHealth(0); tick(1);
        assertFalse(a.isEmbedded()); assertEquals(-.05, a.m_20184_().f_82480_);
        x += 8; for (int dx : new int[] {-2, 2}) server.join("n" + x + dx).m_6034_(x + dx + .5, 0, 5);
        fire(0, "normal", 1); tick(1); // two players near the path: the close-pass sound plays once
        // The x match keeps sounds from other strips out of the count.
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == BULLET_CLOSE.get() && s.x() == x + .5).count());
    }

    @Test void damageFactorsKindsAndTheEndermanSource() {
        // A 20 shot does 25 to an iron golem and 10 to a warden. A zombie hit with critical chance
        // 1 takes 30.
        assertEquals(List.of(25F, 10F, 30F), Stream.of(shot(IRON_GOLEM, "normal", 0), shot(WARDEN, "normal", 0), shot(ZOMBIE, "normal", 1)).map(e -> dmg(e)).toList());
        var p = shot(ZOMBIE, "poison", 0);
        assertEquals(10, dmg(p)); assertNotNull(p.getEffect(net.minecraft.world.effect.MobEffects.f_19614_));
        // A flame hit leaves no arrow nearby.
        assertEquals(200, shot(ZOMBIE, "flame", 0).getFireTicks()); assertEquals(0, near(BowArrowEntity.class).count());
        // An enderman is hurt by a source other than the bullet one, though that source still
        // names the shooting player.
        var source = shot(ENDERMAN, "normal", 0).hurts.get(0).source();
        assertFalse(source instanceof ModDamageTypes.BulletDamageSource); assertTrue(source.m_7639_() instanceof ServerPlayer);
    }

    @Test void ignoresDeadTaggedAndOwnersVehicleAndHitsOnlyTheNearest() {
        var dead = zombie(); var behind = mob(ZOMBIE, 0, 12.5);
        // All five shots are fired before the single two-tick run, each in its own 8-block strip.
        // The list then checks who was hurt once and who not at all.
        dead.setHealth(0); fire(-.5, "normal", 1);
        x += 8; var tagged = zombie(); tagged.addTag("PlayerOwned"); var past = mob(ZOMBIE, 0, 12.5); fire(-.5, "normal", 1);
        // The shooter mounts the target after firing, which makes that zombie the owner's vehicle.
        x += 8; var horse = zombie(); owner(fire(-.5, "normal", 1)).startRiding(horse);
        x += 8; var near = zombie(); var far = mob(ZOMBIE, 0, 12.5); fire(-.5, "normal", 1);
        x += 8; var through = zombie(); put(0, 1, 12, "stone"); var a = fire(-.5, "normal", 1);
        // Collateral is set through a save and reload, as CriticalChance is in shot.
        var t = save(a); t.m_128379_("Collateral", true); a.loadData(t); tick(2);
        assertEquals(List.of(0, 1, 0, 1, 0, 1, 0, 1), Stream.of(dead, behind, tagged, past, horse, near, far, through).map(e -> e.hurts.size()).toList());
        assertTrue(a.isEmbedded()); // with collateral it goes on through the zombie and stops in the stone behind
    }

    @Test void helmetKnockedOffFallsAndLandsAsAnItemOrIsWornByTheRules() {
        // A stone floor over the whole area gives the knocked-off helmet somewhere to land.
        for (int dx = -7; dx <= 7; dx++) for (int z = 3; z <= 18; z++) put(dx, -1, z, "stone");
        assertTrue(headshot(zombie(), 4096, 0).m_41619_()); // rolls 0.098 (< 0.4), true: knocked off
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == MEDAL_HEADSHOT.get()));
        assertEquals(HELMET, near(DynamicHelmet.class).findFirst().get().getStoredStack().m_41720_());
        // After 80 ticks the helmet entity is gone and only an iron helmet item lies nearby.
        tick(80);
        assertEquals(0, near(DynamicHelmet.class).count()); assertEquals(Set.of(HELMET), drops());
        x += 16; assertEquals(164, headshot(zombie(), 4097, 0).m_41773_()); // 0.098, false: stays, worn to max - 1
        x += 8; assertTrue(headshot(zombie(), 4097, 164).m_41619_()); // one left: broken
        x += 8; assertEquals(0, headshot(zombie(), 1, 0).m_41773_()); // 0.73: untouched
        x += 8; zombie(); assertEquals(0, headshot(mob(ZOMBIE, 0, 12.5), 4097, 0).m_41773_()); // behind the one hit: untouched
        x += 8; var pumpkin = zombie(); pumpkin.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.IDS.get("minecraft:carved_pumpkin")));
        fire(0, "normal", 1).m_217043_().setSeed(4097); tick(2); assertFalse(pumpkin.m_6844_(EquipmentSlot.HEAD).m_41619_()); // no durability: kept
        // A player target with the knock-off seed keeps an unworn helmet and still takes the 30 of
        // a head hit.
        x += 8; var target = server.join("t" + x); target.m_6034_(x + .5, 0, 10.5);
        assertEquals(0, headshot(target, 4096, 0).m_41773_()); assertEquals(30, dmg(target));
    }

    @Test void blockHitsBreakMeltDropEmbedSignalRingAndBurn() {
        assertTrue(broke("glass_pane", 4096)); assertEquals(Set.of(Items.IDS.get("minecraft:glass_pane")), drops()); // fragileBlockDrops on
        // With water under it, the hit ice turns into the block the next assertion names.
        into("ice", "normal"); put(0, 0, 6, "water"); land(4096);
        assertSame(Blocks.f_49990_, at(1, 6));
        assertTrue(broke("pumpkin", 4096)); assertEquals(Set.of(Items.f_42047_, Items.f_42577_), drops());
        assertEquals(2, near(ItemEntity.class).count()); // the special drops only, not the block's own item too
        level.m_46469_().set(net.minecraft.world.level.GameRules.f_46136_, false);
        assertTrue(broke("bee_nest", 4096)); assertEquals(Set.of(), drops()); // no drops of any kind without doTileDrops
        level.m_46469_().set(net.minecraft.world.level.GameRules.f_46136_, true);
        // Wood break chance is raised to 1 for one shot and set to 0.1 after it.
        C.woodBlockBreakChance.set(1.0); assertTrue(broke("oak_planks", 4096)); C.woodBlockBreakChance.set(.1);
        var a = into("stone", "normal"); land(4096);
        assertTrue(a.isEmbedded() && !a.m_213877_());
        // Hitting a target block adds 1 to one of the owner's stats and fires the trigger with a
        // positive signal.
        var p = owner(into("target", "normal")); land(4096);
        assertEquals(1, p.statValue(net.minecraft.stats.Stats.f_12953_));
        assertTrue(net.minecraft.advancements.CriteriaTriggers.f_10561_.hits.stream().anyMatch(h -> h.player() == p && h.signal() > 0));
        into("bell", "normal"); land(4096);
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound().toString().endsWith("bell.use") && s.x() == x + .5));
        // A flame arrow against stone sets fire to the air block in front of the hit face, at z 5.
        into("stone", "flame"); land(4096);
        assertSame(FIRE, at(1, 5));
        x += 8; put(0, 1, 14, "stone"); a = fire(0, "normal", 1);
        // A normal arrow given Flaming through a tag also leaves fire on the near side of a wall,
        // here at z 13.
        var t = save(a); t.m_128379_("Flaming", true); a.loadData(t); tick(1); // 8 blocks short of the wall
        assertSame(FIRE, at(1, 13));
    }

    @Test void breakChancesDivideByHardnessOnlyForPlayersAndFireOnlyWhereThePlayerMayBuild() {
        // The chance is divided by 1 + hardness. Glass, hardness 0.3, gives 0.25 / 1.3 = 0.192 >
        // 0.191, so it breaks, and 0.24 / 1.3 = 0.185, so it stays.
        C.fragileBlockBreakChance.set(.25); assertTrue(broke("glass", 7184)); // 0.191 < 0.25 / 1.3
        C.fragileBlockBreakChance.set(.24); assertFalse(broke("glass", 7184));
        // 0.58 / 3 = 0.193 is above the 0.191 roll and 0.56 / 3 = 0.187 is below it.
        C.woodBlockBreakChance.set(.58); assertTrue(broke("oak_planks", 7184)); // hardness 2
        C.woodBlockBreakChance.set(.56); assertFalse(broke("oak_planks", 7184));
        C.fragileBlockBreakChance.set(1.0); C.woodBlockBreakChance.set(.1);
        // After the call with null, glass survives even at chance 1.0.
        into("glass", "normal").m_5602_(null); land(4096);
        assertNotSame(AIR, at(1, 6));
        // Clearing the owner's mayBuild leaves the spot in front of the stone as air after a flame
        // hit.
        owner(into("stone", "flame")).getAbilities().mayBuild = false; land(4096);
        assertSame(AIR, at(1, 5));
    }

    @Test void embeddedArrowIsPickedUpDroppedWithItsBlockAndExpires() {
        var a = into("stone", "normal"); a.setRecoverable(true); land(1);
        // A player standing next to the embedded recoverable arrow picks it up on the tenth tick,
        // and it lands in slot 0.
        var taker = server.join("t" + x); taker.m_6034_(x + 1.2, .5, 5.2);
        tick(9); assertFalse(a.m_213877_());
        tick(1); assertTrue(a.m_213877_()); assertEquals(NORMAL_ARROW.get(), taker.m_150109_().m_8020_(0).m_41720_());
        a = into("stone", "normal"); a.setRecoverable(true); land(1);
        // Breaking the block that holds the arrow removes it and drops an arrow item.
        level.m_46961_(new BlockPos(x, 1, 6), false); tick(1);
        assertTrue(a.m_213877_()); assertEquals(Set.of(NORMAL_ARROW.get()), drops());
        // An arrow not marked recoverable lasts 6000 ticks after landing.
        a = into("stone", "normal"); land(1);
        tick(5999); assertFalse(a.m_213877_());
        tick(1); assertTrue(a.m_213877_());
    }

    @Test void lavaDetonatesExplosiveArrowsAndDestroysOthers() {
        // A normal arrow in lava is removed without a blast and leaves a smoke burst of 4 where it
        // hit.
        var a = into("lava", "normal"); tick(1);
        assertTrue(a.m_213877_() && blasts(a).isEmpty());
        assertTrue(level.particles.stream().anyMatch(p -> p.count() == 4 && p.z() == 6 && p.x() == x + .5)); // smoke
        a = into("lava", "explosive"); tick(1);
        // An explosive arrow blasts at the lava's z of 6.
        assertEquals(6, blasts(a).get(0).position().f_82481_);
    }

    @Test void explosionGoesThroughTaczOnceOnTheServerAndHurtsLessWithDistance() {
        var a = into("stone", "explosive"); var close = mob(ZOMBIE, -2, 5); var far = mob(ZOMBIE, -4, 5); tick(2);
        // The blast is recorded once, with the owner, the arrow, 50, 6 and the impact point.
        assertEquals(List.of(new ExplodeUtil.Explosion(owner(a), a, 50, 6, true, false, new Vec3(x + .5, 1.62F, 6))), blasts(a));
        // Zombies 2 and 4 blocks from the blast take less than 50, and less the farther they are.
        assertTrue(50 > dmg(close) && dmg(close) > dmg(far) && dmg(far) > 0);
        // An explosive hit on a golem hurts it twice.
        assertEquals(2, shot(IRON_GOLEM, "explosive", 0).hurts.size());
        var t = new CompoundTag(); t.m_128359_("ArrowType", "explosive"); t.m_128405_("Age", 599);
        // Age 599 makes the next tick reach the 600 at which a server arrow blew up in the flight
        // test. On a client level that tick gives no blast.
        var c = load(t, new net.minecraft.client.multiplayer.ClientLevel(level.dimension())); c.m_8119_();
        assertTrue(blasts(c).isEmpty());
    }

    @Test void saveLoadAndSpawnDataRoundTrip() {
        var a = into("stone", "poison"); a.setRecoverable(true); land(1); tick(2);
        var t = save(a); var b = load(t, level);
        // The poison arrow, embedded and ticked, saves to the same tag after loading and stays
        // embedded.
        assertEquals(t, save(b)); assertTrue(b.isEmbedded());
        var buf = new net.minecraft.network.FriendlyByteBuf(); a = fire(0, "piercing", .5F); a.writeSpawnData(buf);
        b = ARROW.get().create(level); b.readSpawnData(buf);
        // 17.5 is half of the 35 that BowRulesTest expects for a 20 piercing hit, matching the
        // half charge.
        assertEquals(List.of(17.5F, "piercing", owner(a), a.m_20184_()), List.of(b.getShotDamage(), b.arrowKind(), b.m_19749_(), b.m_20184_()));
        t.m_128359_("ArrowType", "laser");
        // An unknown ArrowType loads as normal.
        assertEquals("normal", load(t, level).arrowKind());
    }

    @Test void deathMessageNamesVictimShooterAndNamedWeapon() {
        var z = zombie(); var a = fire(-.5, "normal", 1); tick(2);
        var m = (MutableComponent) z.deathMessage;
        // The key is one of five variants.
        assertTrue(m.getKey().matches("death.attack.tacticalmilitarybow.bullet.(killed|eliminated|executed|annihilated|decimated)"));
        // The arguments are the victim's name, then the shooter's.
        assertEquals(List.of(z.m_5446_(), owner(a).m_5446_()).toString(), List.of(m.getArgs()).toString());
        x += 8; z = zombie(); a = fire(-.5, "normal", 1);
        // A display Name on the bow in the owner's main hand switches to the .item variant, and
        // the name sits in its third argument.
        var bow = new ItemStack(BOW.get()); var d = new CompoundTag(); d.m_128359_("Name", "Longshot"); bow.m_41784_().m_128365_("display", d);
        owner(a).m_8061_(EquipmentSlot.MAINHAND, bow); tick(2);
        m = (MutableComponent) z.deathMessage;
        assertTrue(m.getKey().endsWith(".item")); assertEquals("Longshot", ((MutableComponent) m.getArgs()[2]).getArgs()[0].toString());
    }
}

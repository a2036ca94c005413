/*
 * Exercises the server-side bow on a server booted through StandInHost. The tests send BowNetwork
 * messages as if they came from the client and then advance the server tick by tick. Helpers read
 * and write the held bow's tag, inventory slots, recorded sounds and the State messages each
 * player receives. With these, the tests check timings in ticks for drawing, firing, cooldown,
 * reloading from quiver or inventory, aiming and arrow selection, as well as syncing to watchers,
 * cleanup on logout, dimension change and server stop, hitbox history, and refused inputs. Every
 * join helper call reassigns the static p, and all helpers act on that player.
 */
package com.obtavex.standalonebow;

import static com.obtavex.standalonebow.BowNetwork.Action.*;
import static com.obtavex.standalonebow.StandaloneBow.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obtavex.standalonebow.BowNetwork.State;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.CuriosApi;

class ServerBowTest {
    static MinecraftServer server;
    /**
     * p is reassigned by each join helper call, so a test that joins twice continues with the
     * second player.
     */
    static ServerPlayer p;
    static int n;

    @BeforeAll static void boot() { StandInHost.load(Dist.DEDICATED_SERVER); server = StandInHost.server(); }

    static ServerPlayer join(int ammo) { return join(ammo, "normal", "normal", 0); }
    /**
     * Puts a bow with the given ammo and loaded kind in slot 0 and a spare arrow stack in slot 1.
     * It then runs 12 ticks, which outlast the 10-tick equip draw measured in
     * syncOnChangeTrackersAndTags, and clears the recorded sounds so that each test hears only its
     * own actions.
     */
    static ServerPlayer join(int ammo, String kind, String spare, int count) {
        p = server.join("bow" + n++);
        // Players are spread 64 blocks apart along x, based on the join count.
        p.moveTo(n * 64, 64, 0, 0, 0);
        put(0, new ItemStack(BOW.get())); setAmmo(ammo); tag().m_128359_("ArrowType", kind); put(1, arrows(spare, count));
        tick(12); p.m_9236_().sounds.clear();
        return p;
    }
    static void tick(int t) { for (int i = 0; i < t; i++) server.tick(); }
    /**
     * A String is sent as a SelectArrow for that kind, and anything else must be a
     * BowNetwork.Action and is sent as an Input.
     */
    static void act(Object a) { BowNetwork.CHANNEL.receiveFromClient(p, a instanceof String k ? new BowNetwork.SelectArrow(k) : new BowNetwork.Input((BowNetwork.Action) a)); }
    static void hold(int i) { p.m_150109_().f_35977_ = i; }
    static void put(int i, ItemStack s) { p.m_150109_().m_6836_(i, s); }
    static int count(int i) { return p.m_150109_().m_8020_(i).m_41613_(); }
    static ItemStack arrows(String k, int c) { return ArrowSelection.item(k).m_255036_(c); }
    static CompoundTag tag() { return p.m_21205_().m_41784_(); }
    static boolean is(String k) { return tag().m_128471_(k); }
    static void setAmmo(int a) { tag().m_128405_("AmmoCount", a); }
    static int ammo() { return tag().m_128451_("AmmoCount"); }
    static String str(String k) { return tag().m_128461_(k); }
    static ItemStack quiver(ItemStack arrows) {
        ItemStack q = new ItemStack(QUIVER.get()); QuiverStorage.insert(q, arrows);
        CuriosApi.getCuriosInventory(p).resolve().get().setEquippedCurio("belt", 0, q); return q;
    }
    /**
     * Only BowArrowEntity instances whose m_19749_ is the current player count as shots.
     */
    static List<?> shots() { return p.m_9236_().entities().stream().filter(e -> e instanceof BowArrowEntity a && a.m_19749_() == p).toList(); }
    /**
     * Returns, in the order they were sent, the State messages that the given player received
     * about the current player.
     */
    static List<?> states(ServerPlayer to) { return to.f_8906_.messages.stream().filter(m -> m instanceof State s && s.entityId() == p.m_19879_()).toList(); }
    /**
     * This throws if no State was sent.
     */
    static State last(ServerPlayer to) { List<?> s = states(to); return (State) s.get(s.size() - 1); }
    static State last() { return last(p); }
    static void eq(List<?> e, Object... a) { assertEquals(e, List.of(a)); }
    static State snap() { return BowMechanics.snapshot(p); }
    /**
     * Matches a recorded sound both by its event and by the except player it was played with. This
     * lets tests tell a sound played with null apart from one played with the shooter as except.
     */
    static boolean heard(Object snd, Object ex) { return p.m_9236_().sounds.stream().anyMatch(s -> s.sound() == snd && s.except() == ex); }

    @Test void drawAndFire() {
        join(1, "piercing", "piercing", 3);
        int seq = last().shotSequence();
        // A 14-tick draw before release gives the full-draw shot.
        act(PRESS); tick(14); act(RELEASE);
        BowArrowEntity a = (BowArrowEntity) shots().get(0);
        assertEquals(1, shots().size());
        assertEquals(0, a.m_20184_().m_82546_(p.m_20154_().m_82490_(8)).m_82553_(), 0.05);
        // The full-draw piercing shot deals 35. Right after release the bow holds 1 again and the
        // spare stack has dropped from 3 to 2, so a reserve arrow is chambered at once. The bow's
        // stat entry reads 1.
        eq(List.of(35f, 1, 2, 1), a.getShotDamage(), ammo(), count(1), p.statValue(Stats.f_12982_.m_12902_(BOW.get())));
        assertTrue(heard(FIRE.get(), p));
        // Each shot raises shotSequence by one in the State sent to the shooter.
        assertEquals(seq + 1, last().shotSequence());
        // The cooldown lasts 10 ticks: it is still set after 9 ticks and gone after the 10th.
        tick(9); assertTrue(p.m_36335_().m_41519_(BOW.get()));
        tick(1); assertFalse(p.m_36335_().m_41519_(BOW.get()));
    }

    @Test void reloadFromQuiverFirst() {
        join(0, "normal", "normal", 5);
        ItemStack q = quiver(arrows("normal", 5));
        // The reload start sound plays on the fourth tick, not the third. It is played with a null
        // except, as the third-person reload in reloadAudience is.
        act(RELOAD); tick(3); assertFalse(heard(RELOAD_START.get(), null));
        tick(1); assertTrue(heard(RELOAD_START.get(), null));
        // The arrow arrives on tick 17 after RELOAD and not on tick 16. It comes out of the belt
        // quiver (5 to 4), while the 5 in the inventory stay.
        tick(12); assertEquals(0, ammo());
        tick(1); eq(List.of(1, "normal", 4, 5), ammo(), str("ArrowType"), QuiverStorage.count(q), count(1));
    }

    @Test void aim() {
        join(1);
        // Aim state is checked in two places: the State message and the IsAiming flag in the bow's
        // tag.
        act(AIM_START); tick(1); assertTrue(last().aiming() && is("IsAiming"));
        act(AIM_STOP); tick(1); assertFalse(last().aiming() || is("IsAiming"));
    }

    @Test void cancelDrawOrReload() {
        join(1, "normal", "normal", 5);
        // After CANCEL, a later RELEASE fires nothing.
        act(PRESS); tick(10); act(CANCEL); assertFalse(last().charging());
        act(RELEASE); assertEquals(0, shots().size());
        setAmmo(0);
        // A reload cancelled 5 ticks in leaves ammo at 0, and the spare stack is still 5 after 20
        // more ticks.
        act(RELOAD); tick(5); act(CANCEL); assertFalse(last().reloading());
        tick(20); eq(List.of(0, 5), ammo(), count(1));
    }

    @Test void selectHandBackReloadCycle() {
        join(1, "normal", "poison", 4);
        ItemStack q = quiver(arrows("piercing", 1));
        // Selecting poison while normal is loaded hands the normal arrow back into the belt
        // quiver, raising it from 1 to 2, and starts a poison reload.
        act("poison");
        eq(List.of("poison", "poison", 0, 2), str("SelectedArrowType"), str("ArrowType"), ammo(), QuiverStorage.count(q));
        // Seventeen ticks later, poison is chambered from inventory slot 1 (4 to 3).
        tick(17); eq(List.of(1, "poison", 3), ammo(), str("ArrowType"), count(1));
        act(CYCLE_ARROW); assertEquals("normal", str("SelectedArrowType"));
        join(1, "normal", "poison", 4);
        // Without a quiver, the normal arrow handed back lands where reserve counts it, giving 1.
        act("poison"); assertEquals(1, ArrowSelection.reserve(p, "normal"));
        join(1, "armor_breaker", "poison", 4);
        // A handed-back armor_breaker arrow keeps its kind: the reserve holds one of it and no
        // normal arrows.
        act("poison"); eq(List.of(1, 0), ArrowSelection.reserve(p, "armor_breaker"), ArrowSelection.reserve(p, "normal"));
        join(1);
        // With slots 1 to 35 full of poison there is no room, so the handed-back normal arrow is
        // dropped as an ItemEntity.
        for (int i = 1; i < 36; i++) put(i, arrows("poison", 64));
        act("poison");
        assertTrue(p.m_9236_().entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == NORMAL_ARROW.get()));
    }

    @Test void reloadAudience() {
        join(0, "normal", "normal", 5);
        act(RELOAD_FIRST_PERSON); assertTrue(is("IsFirstPersonReload"));
        // A first-person reload plays the start sound with the shooter as except, and a
        // third-person reload uses null.
        act(RELOAD); tick(4); assertTrue(heard(RELOAD_START.get(), p));
        // Four plus 13 makes the 17 ticks of a full reload, so the first reload finishes before
        // ammo is emptied for the second.
        tick(13); setAmmo(0);
        act(RELOAD_THIRD_PERSON); assertFalse(is("IsFirstPersonReload"));
        act(RELOAD); tick(4); assertTrue(heard(RELOAD_START.get(), null));
    }

    @Test void syncOnChangeTrackersAndTags() {
        join(1);
        ServerPlayer q = server.join("watcher" + n++);
        // A player who joins later receives a State equal to the shooter's current snapshot.
        assertEquals(snap(), last(q));
        int mine = states(p).size(), theirs = states(q).size();
        // Five idle ticks send the shooter nothing new, so a State goes out on change and not on
        // every tick.
        tick(5); assertEquals(mine, states(p).size());
        // One AIM_START sends exactly one State to the shooter and one to the watcher.
        act(AIM_START); eq(List.of(mine + 1, theirs + 1), states(p).size(), states(q).size());
        // While slot 4 is selected, tag() returns the new bow's tag, which is kept as other so it
        // can be read after switching away.
        hold(4); put(4, new ItemStack(BOW.get())); CompoundTag other = tag();
        other.m_128379_("IsReloading", true); other.m_128379_("IsJammed", true);
        p.m_36335_().m_41524_(BOW.get(), 3);
        p.m_6858_(true); hold(3); tick(1);
        // One tick after switching away, the left bow has lost IsReloading and aiming has stopped,
        // but IsJammed is still there. It is gone 3 ticks later.
        assertFalse(other.m_128441_("IsReloading") || last().aiming());
        assertTrue(other.m_128471_("IsJammed"));
        hold(0); tick(3); assertFalse(other.m_128441_("IsJammed"));
        assertTrue(is("IsRunning"));
        // Selecting the bow again restarts its draw: DrawnTick reads 1 after one tick, then stops
        // at 10 with IsDrawing cleared.
        hold(4); tick(1); eq(List.of(true, 1), is("IsDrawing"), tag().m_128451_("DrawnTick"));
        tick(10); eq(List.of(false, 10), is("IsDrawing"), tag().m_128451_("DrawnTick"));
    }

    @Test void logoutDimensionStop() {
        ServerPlayer r = join(1, "normal", "normal", 5);
        act(PRESS); tick(8); act(RELEASE); act(AIM_START);
        // p is still the player who just logged out, and their snapshot shows no aim and a
        // shotSequence back at 0.
        server.logout(r); eq(List.of(false, 0), snap().aiming(), snap().shotSequence());
        join(1); act(AIM_START); act(PRESS);
        // A dimension change clears aiming and charging, and the same inputs work again
        // afterwards.
        p.changeDimension(server.m_129880_(Level.NETHER)); assertFalse(last().aiming() || last().charging());
        act(AIM_START); act(PRESS); assertTrue(last().aiming() && last().charging());
        // Stopping the server clears both states as well.
        server.stop(); assertFalse(snap().aiming() || snap().charging());
    }

    static double box(ServerPlayer t, ServerPlayer s) { return BoundingBoxManager.getBoundingBox(t, s).f_82289_; }

    @Test void hitboxHistory() {
        // Both players get bows. p ends up as the shooter s, and t is the target.
        ServerPlayer t = join(1), s = join(1);
        s.f_8943_ = 120;
        Config.COMMON.improvedHitboxes.set(true);
        // The target climbs from 64 to 88, one block per tick. With 120 the shooter sees the box
        // two steps back (86), and with 5000 it reaches back only as far as 69, 19 steps behind.
        for (int i = 0; i < 25; i++) { t.m_6034_(0, 64 + i, 0); tick(1); }
        assertEquals(86, box(t, s));
        s.f_8943_ = 5000; assertEquals(69, box(t, s));
        // A spectator target gets its live box, so a position set after the tick reads back
        // directly.
        t.setGameMode(GameType.SPECTATOR); tick(1); t.m_6034_(0, 10, 0); assertEquals(10, box(t, s));
        t.setGameMode(GameType.SURVIVAL); tick(1);
        // With improvedHitboxes off, the live box is returned as well.
        Config.COMMON.improvedHitboxes.set(false); tick(1); t.m_6034_(0, 20, 0); assertEquals(20, box(t, s));
    }

    @Test void refusedDrawsAndAims() {
        join(1, "normal", "normal", 5);
        // A 3-tick draw is released without firing.
        act(PRESS); tick(3); act(RELEASE); assertEquals(0, shots().size());
        act(PRESS); tick(7); act(RELEASE);
        act(PRESS); tick(8); act(RELEASE); assertEquals(1, shots().size());
        // With Blocks.f_49990_ set at the player's eye position, even a full 14-tick draw fires
        // nothing.
        tick(3); p.m_9236_().setBlockAndUpdate(BlockPos.containing(p.m_20185_(), p.m_20188_(), 0), Blocks.f_49990_.m_49966_());
        act(PRESS); tick(14); act(RELEASE); assertEquals(1, shots().size());
        // Using a shield in the off-hand stops AIM_START from aiming or charging.
        put(40, new ItemStack(new ShieldItem(new Item.Properties()))); p.startUsingItem(InteractionHand.OFF_HAND);
        act(AIM_START); assertFalse(last().aiming() || last().charging());
        // With the selection moved to slot 3, away from the bow in slot 0, AIM_START is refused.
        p.stopUsingItem(); hold(3);
        act(AIM_START); assertFalse(last().aiming());
    }

    @Test void refusedReloadsAndSelections() {
        join(0, "normal", "normal", 5);
        // Pressing with an empty bow starts a reload instead of a draw.
        act(PRESS); assertTrue(last().reloading());
        // Switching away for one tick aborts that reload, and 20 more ticks back on the bow leave
        // ammo at 0.
        hold(2); tick(1); hold(0); tick(20); assertEquals(0, ammo());
        put(1, ItemStack.f_41583_);
        // With slot 1 emptied there are no arrows, so RELOAD is refused.
        act(RELOAD); assertFalse(last().reloading());
        p.setGameMode(GameType.CREATIVE);
        // In creative mode the reload succeeds without arrows, still taking 17 ticks.
        act(RELOAD); tick(17); assertEquals(1, ammo());
        // An unknown kind is ignored, and SelectedArrowType reads back empty.
        act("laser"); assertEquals("", str("SelectedArrowType"));
        join(1, "normal", "poison", 4);
        // Selections and cycles sent during a draw are ignored, and so is a selection right after
        // CANCEL, so normal stays loaded with 1 arrow.
        act(PRESS); act("poison"); act(CYCLE_ARROW);
        act(CANCEL); act("flame");
        eq(List.of("normal", 1), str("ArrowType"), ammo());
        // A bow just switched to in slot 2 refuses a selection one tick later. After 12 ticks, a
        // selection sent during a reload is still refused.
        put(2, new ItemStack(BOW.get())); hold(2); tick(1);
        act("poison"); assertEquals("", str("SelectedArrowType"));
        tick(12); act(RELOAD); act("poison"); assertEquals("", str("SelectedArrowType"));
    }
}

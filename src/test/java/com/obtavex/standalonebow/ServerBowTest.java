package com.obtavex.standalonebow;

import static com.obtavex.standalonebow.BowNetwork.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInHost;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

class ServerBowTest {
    static MinecraftServer server;
    static int n;

    @BeforeAll static void boot() { StandInHost.load(Dist.DEDICATED_SERVER); server = StandInHost.server(); }

    static ServerPlayer join(int ammo, String kind) {
        ServerPlayer p = server.join("bow" + n++);
        p.m_7678_(n * 64, 64, 0, 0, 0);
        ItemStack bow = new ItemStack(StandaloneBow.BOW.get());
        bow.m_41784_().m_128405_("AmmoCount", ammo);
        bow.m_41784_().m_128359_("ArrowType", kind);
        p.m_150109_().m_6836_(0, bow);
        tick(12);
        return p;
    }
    static void tick(int t) { for (int i = 0; i < t; i++) server.tick(); }
    static void act(ServerPlayer p, BowNetwork.Action a) { BowNetwork.CHANNEL.receiveFromClient(p, new BowNetwork.Input(a)); }
    static void select(ServerPlayer p, String kind) { BowNetwork.CHANNEL.receiveFromClient(p, new BowNetwork.SelectArrow(kind)); }
    static ItemStack arrows(String kind, int c) { ItemStack s = ArrowSelection.item(kind); s.m_41764_(c); return s; }
    static CompoundTag tag(ServerPlayer p) { return p.m_21205_().m_41784_(); }
    static ItemStack quiver(ServerPlayer p, ItemStack arrows) {
        ItemStack q = new ItemStack(StandaloneBow.QUIVER.get());
        QuiverStorage.insert(q, arrows);
        CuriosApi.getCuriosInventory(p).resolve().get().setEquippedCurio("belt", 0, q);
        return q;
    }
    static List<BowArrowEntity> shots(ServerPlayer p) { return p.m_9236_().entities().stream().filter(e -> e instanceof BowArrowEntity a && a.m_19749_() == p).map(e -> (BowArrowEntity) e).toList(); }
    static List<BowNetwork.State> states(ServerPlayer p, ServerPlayer of) { return p.f_8906_.messages.stream().filter(m -> m instanceof BowNetwork.State s && s.entityId() == of.m_19879_()).map(m -> (BowNetwork.State) m).toList(); }
    static BowNetwork.State last(ServerPlayer p) { List<BowNetwork.State> s = states(p, p); return s.get(s.size() - 1); }
    static boolean heard(ServerPlayer p, Object sound, Object except) { return p.m_9236_().sounds.stream().anyMatch(s -> s.sound() == sound && s.except() == except && Math.abs(s.x() - p.m_20185_()) < 1); }

    @Test void b1PressDrawReleaseFiresAndChambersTheNextArrow() {
        ServerPlayer p = join(1, "piercing");
        p.m_150109_().m_6836_(1, arrows("piercing", 3));
        Item bow = StandaloneBow.BOW.get();
        int seq = last(p).shotSequence();
        act(p, PRESS); tick(14); act(p, RELEASE);
        BowArrowEntity a = shots(p).get(0);
        assertEquals(1, shots(p).size());
        assertEquals(8, a.m_20184_().m_82553_(), 0.05);
        assertTrue(a.m_20184_().m_82541_().m_82526_(p.m_20154_()) > 0.999);
        assertEquals(35f, a.getShotDamage(), 1e-4);
        assertEquals(1, tag(p).m_128451_("AmmoCount"));
        assertEquals(2, p.m_150109_().m_8020_(1).m_41613_());
        assertEquals(1, p.statValue(Stats.f_12982_.m_12902_(bow)));
        assertTrue(p.m_9236_().sounds.stream().anyMatch(s -> s.sound() == StandaloneBow.FIRE.get()));
        assertEquals(seq + 1, last(p).shotSequence());
        tick(9); assertTrue(p.m_36335_().m_41519_(bow));
        tick(1); assertFalse(p.m_36335_().m_41519_(bow));
    }

    @Test void b1EarlyReleaseCooldownAndUnderwaterFireNothing() {
        ServerPlayer p = join(1, "normal");
        p.m_150109_().m_6836_(1, arrows("normal", 5));
        act(p, PRESS); tick(3); act(p, RELEASE);
        assertEquals(0, shots(p).size());
        act(p, PRESS); tick(7); act(p, RELEASE);
        assertEquals(1, shots(p).size());
        act(p, PRESS); tick(8); act(p, RELEASE);
        assertEquals(1, shots(p).size());
        tick(3);
        p.m_9236_().m_46597_(BlockPos.m_274561_(p.m_20185_(), p.m_20188_(), 0), Blocks.f_49990_.m_49966_());
        act(p, PRESS); tick(14); act(p, RELEASE);
        p.m_9236_().m_46597_(BlockPos.m_274561_(p.m_20185_(), p.m_20188_(), 0), Blocks.f_50016_.m_49966_());
        assertEquals(1, shots(p).size());
        assertFalse(BowMechanics.snapshot(p).charging());
    }

    @Test void b2ReloadTakesFromTheQuiverFirst() {
        ServerPlayer p = join(0, "normal");
        ItemStack q = quiver(p, arrows("normal", 5));
        p.m_150109_().m_6836_(1, arrows("normal", 5));
        act(p, RELOAD); tick(3);
        assertFalse(heard(p, StandaloneBow.RELOAD_START.get(), null));
        tick(1);
        assertTrue(heard(p, StandaloneBow.RELOAD_START.get(), null));
        tick(12);
        assertEquals(0, tag(p).m_128451_("AmmoCount"));
        tick(1);
        assertEquals(1, tag(p).m_128451_("AmmoCount"));
        assertEquals("normal", tag(p).m_128461_("ArrowType"));
        assertEquals(4, QuiverStorage.count(q));
        assertEquals(5, p.m_150109_().m_8020_(1).m_41613_());
    }

    @Test void b2PressReloadsASlotSwitchCancelsNoArrowsNothingCreativeFree() {
        ServerPlayer p = join(0, "normal");
        p.m_150109_().m_6836_(1, arrows("normal", 5));
        act(p, PRESS); tick(1);
        assertTrue(BowMechanics.snapshot(p).reloading());
        p.m_150109_().f_35977_ = 1; tick(1); p.m_150109_().f_35977_ = 0; tick(20);
        assertEquals(0, tag(p).m_128451_("AmmoCount"));
        p.m_150109_().m_6836_(1, ItemStack.f_41583_);
        act(p, RELOAD);
        assertFalse(BowMechanics.snapshot(p).reloading());
        p.setGameMode(GameType.CREATIVE);
        act(p, RELOAD); tick(17);
        assertEquals(1, tag(p).m_128451_("AmmoCount"));
    }

    @Test void b3AimOnlyWithTheBowAndNoShield() {
        ServerPlayer p = join(1, "normal");
        act(p, AIM_START); tick(1);
        assertTrue(last(p).aiming());
        assertTrue(tag(p).m_128471_("IsAiming"));
        act(p, AIM_STOP); tick(1);
        assertFalse(last(p).aiming());
        assertFalse(tag(p).m_128471_("IsAiming"));
        p.m_150109_().m_6836_(40, new ItemStack(new ShieldItem(new Item.Properties())));
        p.m_6672_(InteractionHand.OFF_HAND);
        act(p, AIM_START);
        assertFalse(BowMechanics.snapshot(p).aiming());
        p.m_5810_(); p.m_150109_().f_35977_ = 3;
        act(p, AIM_START);
        assertFalse(BowMechanics.snapshot(p).aiming());
    }

    @Test void b4CancelEndsADrawOrAReload() {
        ServerPlayer p = join(1, "normal");
        act(p, PRESS); tick(10); act(p, CANCEL);
        assertFalse(last(p).charging());
        act(p, RELEASE);
        assertEquals(0, shots(p).size());
        tag(p).m_128405_("AmmoCount", 0);
        p.m_150109_().m_6836_(1, arrows("normal", 5));
        act(p, RELOAD); tick(5); act(p, CANCEL);
        assertFalse(last(p).reloading());
        tick(20);
        assertEquals(0, tag(p).m_128451_("AmmoCount"));
        assertEquals(5, p.m_150109_().m_8020_(1).m_41613_());
    }

    @Test void b5SelectHandsTheArrowBackAndReloadsTheNewKind() {
        ServerPlayer p = join(1, "normal");
        p.m_150109_().m_6836_(1, arrows("poison", 4));
        ItemStack q = quiver(p, arrows("piercing", 1));
        select(p, "poison");
        assertEquals(List.of("poison", "poison", 0), List.of(tag(p).m_128461_("SelectedArrowType"), tag(p).m_128461_("ArrowType"), tag(p).m_128451_("AmmoCount")));
        assertEquals(1, ArrowSelection.reserve(p, "normal"));
        assertEquals(2, QuiverStorage.count(q));
        tick(17);
        assertEquals(1, tag(p).m_128451_("AmmoCount"));
        assertEquals("poison", tag(p).m_128461_("ArrowType"));
        assertEquals(3, p.m_150109_().m_8020_(1).m_41613_());
        act(p, CYCLE_ARROW);
        assertEquals("normal", tag(p).m_128461_("SelectedArrowType"));
    }

    @Test void b5HandBackFallsToInventoryThenGround() {
        ServerPlayer p = join(1, "normal");
        p.m_150109_().m_6836_(1, arrows("poison", 4));
        select(p, "poison");
        assertEquals(1, ArrowSelection.reserve(p, "normal"));
        ServerPlayer r = join(1, "normal");
        for (int i = 1; i < 36; i++) r.m_150109_().m_6836_(i, arrows("poison", 64));
        select(r, "poison");
        assertTrue(r.m_9236_().entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == StandaloneBow.NORMAL_ARROW.get()));
    }

    @Test void b5RefusedWhileBusyForUnknownKindsOrWithoutReserve() {
        ServerPlayer p = join(1, "normal");
        p.m_150109_().m_6836_(1, arrows("poison", 4));
        act(p, PRESS); select(p, "poison"); act(p, CYCLE_ARROW);
        assertEquals("normal", tag(p).m_128461_("ArrowType"));
        act(p, CANCEL);
        select(p, "laser"); select(p, "flame");
        assertEquals("normal", tag(p).m_128461_("ArrowType"));
        p.m_150109_().m_6836_(2, new ItemStack(StandaloneBow.BOW.get()));
        p.m_150109_().f_35977_ = 2; tick(1);
        select(p, "poison");
        assertFalse(tag(p).m_128441_("SelectedArrowType"));
        tick(12); tag(p).m_128405_("AmmoCount", 0);
        act(p, RELOAD);
        select(p, "poison");
        assertFalse(tag(p).m_128441_("SelectedArrowType"));
    }

    @Test void b6ReloadPerspectivePicksTheAudience() {
        ServerPlayer p = join(0, "normal");
        p.m_150109_().m_6836_(1, arrows("normal", 5));
        act(p, RELOAD_FIRST_PERSON);
        assertTrue(tag(p).m_128471_("IsFirstPersonReload"));
        act(p, RELOAD); tick(4);
        assertTrue(heard(p, StandaloneBow.RELOAD_START.get(), p));
        tick(13); tag(p).m_128405_("AmmoCount", 0);
        act(p, RELOAD_THIRD_PERSON);
        assertFalse(tag(p).m_128471_("IsFirstPersonReload"));
        act(p, RELOAD); tick(4);
        assertTrue(heard(p, StandaloneBow.RELOAD_START.get(), null));
    }

    @Test void b7StateGoesOutOnChangeAndTagsFollowTheTicks() {
        ServerPlayer p = join(1, "normal");
        ServerPlayer q = server.join("watcher" + n++);
        assertEquals(BowMechanics.snapshot(p), states(q, p).get(states(q, p).size() - 1));
        int mine = states(p, p).size(), theirs = states(q, p).size();
        tick(5);
        assertEquals(mine, states(p, p).size());
        act(p, AIM_START);
        assertEquals(mine + 1, states(p, p).size());
        assertEquals(theirs + 1, states(q, p).size());
        ItemStack other = new ItemStack(StandaloneBow.BOW.get());
        other.m_41784_().m_128379_("IsReloading", true);
        other.m_41784_().m_128379_("IsJammed", true);
        p.m_150109_().m_6836_(4, other);
        p.m_36335_().m_41524_(other.m_41720_(), 3);
        p.m_6858_(true); p.m_150109_().f_35977_ = 3; tick(1);
        assertFalse(other.m_41784_().m_128441_("IsReloading"));
        assertTrue(other.m_41784_().m_128471_("IsJammed"));
        assertFalse(last(p).aiming());
        p.m_150109_().f_35977_ = 0; tick(3);
        assertFalse(other.m_41784_().m_128441_("IsJammed"));
        assertTrue(tag(p).m_128471_("IsRunning"));
        p.m_150109_().f_35977_ = 4; tick(1);
        assertEquals(List.of(true, 1), List.of(tag(p).m_128471_("IsDrawing"), tag(p).m_128451_("DrawnTick")));
        tick(10);
        assertEquals(List.of(false, 10), List.of(tag(p).m_128471_("IsDrawing"), tag(p).m_128451_("DrawnTick")));
    }

    @Test void b7DimensionChangeLogoutAndStopClearTheMaps() {
        ServerPlayer p = join(1, "normal"), r = join(1, "normal");
        act(p, AIM_START); act(p, PRESS);
        p.changeDimension(server.m_129880_(Level.f_46429_));
        assertEquals(List.of(false, false), List.of(last(p).aiming(), last(p).charging()));
        r.m_150109_().m_6836_(1, arrows("normal", 5));
        act(r, PRESS); tick(8); act(r, RELEASE); act(r, AIM_START);
        server.logout(r);
        assertEquals(List.of(false, 0), List.of(BowMechanics.snapshot(r).aiming(), BowMechanics.snapshot(r).shotSequence()));
        act(p, AIM_START); act(p, PRESS);
        assertEquals(List.of(true, true), List.of(last(p).aiming(), last(p).charging()));
        server.stop();
        assertEquals(List.of(false, false), List.of(BowMechanics.snapshot(p).aiming(), BowMechanics.snapshot(p).charging()));
    }

    @Test void b8KeepsTwentyBoxesAndServesTheShootersLatency() {
        ServerPlayer t = join(1, "normal"), s = join(1, "normal");
        s.f_8943_ = 120;
        Config.COMMON.improvedHitboxes.set(true);
        for (int i = 0; i < 25; i++) { t.m_6034_(t.m_20185_(), 64 + i, 0); tick(1); }
        assertEquals(86, BoundingBoxManager.getBoundingBox(t, s).f_82289_, 1e-9);
        s.f_8943_ = 5000;
        assertEquals(69, BoundingBoxManager.getBoundingBox(t, s).f_82289_, 1e-9);
        t.setGameMode(GameType.SPECTATOR); tick(1); t.m_6034_(t.m_20185_(), 10, 0);
        assertEquals(10, BoundingBoxManager.getBoundingBox(t, s).f_82289_, 1e-9);
        t.setGameMode(GameType.SURVIVAL); tick(1);
        Config.COMMON.improvedHitboxes.set(false); tick(1); t.m_6034_(t.m_20185_(), 20, 0);
        assertEquals(20, BoundingBoxManager.getBoundingBox(t, s).f_82289_, 1e-9);
    }
}

/*
 * Runs a client and a server together tick by tick to check the bow's client side: setup
 * registrations, mouse and key input becoming State messages, animation clip names, HUD draw
 * lists, the settings screen, impact effects, recoil and field of view, and how arrows and other
 * players are drawn. Each test starts with join, which gives a fresh player a bow with a set
 * AmmoCount in slot 0 and arrows in slot 5, connects a LocalPlayer and runs twelve paired ticks.
 * Afterwards leave closes any screen, releases keys, disconnects, logs the player out and puts air
 * back at AHEAD. The helpers share sp and lp within a test, and run always ticks the client before
 * the server.
 */
package com.obtavex.standalonebow.client;

import static com.obtavex.standalonebow.StandaloneBow.*;
import static com.obtavex.standalonebow.client.BowClientConfig.*;
import static net.minecraftforge.fml.loading.StandInHost.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.obtavex.standalonebow.*;
import com.obtavex.standalonebow.BowNetwork.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class ClientTest {
    static final Minecraft mc = Minecraft.m_91087_();
    static final BlockPos AHEAD = new BlockPos(0, 1, 2);
    /**
     * Counts joined players across all tests, so names such as C0, C1 and O2 never repeat.
     */
    static int n;
    ServerPlayer sp;
    LocalPlayer lp;

    /**
     * The pose each rendered player was drawn with at RenderPlayerEvent.Post, keyed by entity; new
     * Matrix4f copies the matrix, so later changes to the pose stack leave the record as it was.
     */
    static final java.util.Map<Object, org.joml.Matrix4f> posed = new java.util.HashMap<>();

    @BeforeAll
    static void boot() {
        // frameTime is the partial tick frames are drawn at; recoilAndFov raises it to 1 and puts
        // it back to 1/3 when done.
        load(net.minecraftforge.api.distmarker.Dist.CLIENT); mc.frameTime = 1 / 3F;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener((net.minecraftforge.client.event.RenderPlayerEvent.Post e) ->
                posed.put(e.getEntity(), new org.joml.Matrix4f(e.getPoseStack().m_85850_().m_252922_())));
    }

    @AfterEach
    void leave() { mc.m_91152_(null); KeyMapping.releaseAll(); mc.disconnect(); server().logout(sp); mc.tick(); place("air"); }

    /**
     * The ammo count is written to the bow's AmmoCount tag before connecting; arrows = 0 still
     * puts an empty stack in slot 5.
     */
    ItemStack join(int ammo, int arrows) {
        sp = server().join("C" + n++); ItemStack bow = new ItemStack(BOW.get());
        bow.m_41784_().m_128405_("AmmoCount", ammo); slot(0, bow); slot(5, new ItemStack(NORMAL_ARROW.get(), arrows));
        lp = mc.connect(sp); run(12); return bow;
    }
    void slot(int i, ItemStack s) { sp.m_150109_().m_6836_(i, s); }
    void select(int i) { sp.m_150109_().f_35977_ = i; }
    void run(int ticks) { for (int i = 0; i < ticks; i++) { mc.tick(); server().tick(); } }
    /**
     * Button 0 is the left (fire) button and 1 the right (aim) button, as GLFW numbers them; the
     * pointer position is left at (0, 0).
     */
    void mouse(int b, boolean down, int ticks) { mc.mouse(b, down, 0, 0); run(ticks); }
    /**
     * Press and release land in the same tick, then the given number of ticks run.
     */
    void key(int key, int ticks) { mc.key(key, true); mc.key(key, false); run(ticks); }
    /**
     * Z opens the arrow wheel; the result is true only if a screen is open after pressing it.
     */
    boolean wheel() { key(GLFW_KEY_Z, 0); return mc.f_91080_ != null; }
    /**
     * Clicks widget i at fraction at of its width less 4 pixels on each side, one pixel below its
     * top; for a 108-wide widget at 0.25 that is x + 4 + 0.25 * 100 = x + 29.
     */
    void click(Screen s, int i, double at) { var w = s.widgets().get(i); mc.mouse(0, true, w.getX() + 4 + at * (w.getWidth() - 8), w.getY() + 1); }
    /**
     * The reduce keeps the latest State sent to sp; get throws if none has been sent yet.
     */
    State last() { return (State) sp.f_8906_.messages.stream().filter(State.class::isInstance).reduce((a, b) -> b).get(); }
    void send(Object message) { BowNetwork.CHANNEL.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> sp), message); }
    /**
     * Sends a State to the local player as if from the server, with the given ammo, aim and reload
     * flags and shot count.
     */
    void state(int ammo, boolean aim, boolean reload, int shots) { send(new State(lp.m_19879_(), aim, false, reload, 0, ammo, shots)); }
    /**
     * An EntityImpact at (0, 1, 0) with the given impact type and blood flag.
     */
    void hit(int type, boolean blood) { send(new EntityImpact(0, 1, 0, type, false, blood)); }
    void place(String id) { sp.m_9236_().setBlockAndUpdate(AHEAD, net.minecraft.core.registries.BuiltInRegistries.f_256975_.get(new ResourceLocation(id)).m_49966_()); }
    static long count(List<?> list, Class<?> type) { return list.stream().filter(type::isInstance).count(); }
    /**
     * Counts BowArrowEntity on the server's overworld, not on the client.
     */
    static long arrows() { return count(server().overworld().entities(), BowArrowEntity.class); }
    static String clip() { return BowClient.action(); }
    static List<String> sounds() { return mc.f_91073_.sounds.stream().map(s -> s.sound().location().m_135815_()).toList(); }
    /**
     * Each call draws a new frame, so two calls in one assertion compare two separate frames.
     */
    static java.util.stream.Stream<Draw> draws(String kind) { return mc.frame(0).draws.stream().filter(d -> d.kind().equals(kind)); }
    static String texts() { return draws("text").map(Draw::subject).toList().toString(); }
    /**
     * Only the low 24 bits are compared, so the blit's alpha does not matter.
     */
    static long blits(int rgb) { return draws("blit").filter(d -> (d.color() & 0xFFFFFF) == rgb).count(); }

    @Test
    void clientSetup() {
        // The bridge check runs after join, once the client setup is done.
        join(1, 0); assertInstanceOf(BowCoreIntegration.class, BowClient.bridge());
        assertTrue(keys.containsAll(List.of(BowKeys.RELOAD, BowKeys.INSPECT, BowKeys.INTERACT)));
        assertTrue(renderers.getRenderers().keySet().containsAll(List.of(ARROW.get(), DYNAMIC_HELMET.get())));
        assertEquals("[special/gun/compound_bow, special/gun/compound_bow_gui]", MODELS.stream().map(m -> m.m_135815_()).toList().toString());
        SKINS.values().forEach(r -> assertEquals(1, count(r.layers(), BowBackLayer.class)));
        assertInstanceOf(QuiverBeltRenderer.class, top.theillusivec4.curios.api.client.CuriosRendererRegistry.getRenderer(QUIVER.get()).get());
        // The ItemPhysicGuns provider list stays empty until that mod is marked loaded and the
        // setup event's queued work runs; then exactly one provider is in it.
        var providers = ru.lavafrai.svogame.itemphysicguns.ItemPhysicGuns.getInstance().getProviders(); assertTrue(providers.isEmpty());
        ModList.get().addLoaded("itemphysicguns"); FMLClientSetupEvent setup = new FMLClientSetupEvent();
        ItemPhysicGunsCompat.setup(setup); setup.runEnqueuedWork(); assertEquals(1, providers.size());
    }

    @Test
    void aimDrawAndFire() {
        // A fresh join plays the draw clip; after five ticks with the right button held, aim
        // reaches 1 and the State reports aiming.
        join(1, 12); assertEquals("draw", clip()); mouse(1, true, 5);
        assertTrue(BowClient.aim(1) == 1 && last().aiming());
        // Fourteen ticks of held left button give a charging State and the hold_fire clip; the
        // arrow count is taken just before release.
        mouse(0, true, 14); assertTrue(last().charging() && clip().equals("hold_fire")); long before = arrows();
        mouse(0, false, 0); mc.tick();
        // Releasing fires one server arrow and takes one arrow from slot 5: 12 becomes 11.
        assertEquals(List.of(before + 1, 11L), List.of(arrows(), (long) sp.m_150109_().m_8020_(5).m_41613_()));
        assertEquals("aim_shoot", clip());
    }

    @Test
    void keysAndClips() {
        // With AmmoCount 0, a left click starts a reload instead of firing.
        ItemStack bow = join(0, 12);
        mouse(0, true, 1); assertTrue(last().reloading() && clip().equals("reload"));
        // The reload has loaded the bow, so AmmoCount is set back to 0 for the R key to have
        // something to reload.
        mouse(0, false, 20); bow.m_41783_().m_128405_("AmmoCount", 0);
        key(GLFW_KEY_R, 1); assertTrue(last().reloading());
        key(GLFW_KEY_G, 20); assertEquals("inspect", clip());
        // One hundred ticks of sprinting give the sprint clip, and one tick after stopping it goes
        // back to idle.
        lp.m_6858_(true); run(100); assertEquals("sprint", clip());
        lp.m_6858_(false); run(1); assertEquals("idle", clip());
        // O sends no interaction when stone is ahead; with a door ahead it interacts with AHEAD
        // and the door ends up open.
        place("stone"); key(GLFW_KEY_O, 1); assertTrue(mc.f_91072_.interactions.isEmpty());
        place("oak_door"); key(GLFW_KEY_O, 1); assertEquals(AHEAD, mc.f_91072_.interactions.get(0).target());
        var door = sp.m_9236_().m_8055_(AHEAD); assertTrue(((net.minecraft.world.level.block.DoorBlock) door.m_60734_()).open(door));
        // An item frame placed near AHEAD in place of the door.
        place("air"); var frame = net.minecraft.world.entity.EntityType.ITEM_FRAME.create(sp.m_9236_()); frame.m_6034_(0, 1.3, 2.2); sp.m_9236_().m_7967_(frame);
        int seen = mc.f_91072_.interactions.size(); key(GLFW_KEY_O, 1); frame.m_146870_();
        // Only interactions after the count taken before pressing O are checked, and distinct
        // folds repeated ones, so the frame must be the sole new target.
        assertEquals(List.of(frame), mc.f_91072_.interactions.stream().skip(seen).map(i -> i.target()).distinct().toList());
    }

    @Test
    void focusOrScreenCancels() {
        join(1, 12);
        // Both buttons held: aim from the right, charge from the left.
        mouse(1, true, 0); mouse(0, true, 3); assertTrue(last().charging() && last().aiming());
        // Losing window focus clears both charging and aiming within one tick; with focus back,
        // the still-held left button charges again.
        mc.focus(false); run(1); assertFalse(last().charging() || last().aiming());
        mc.focus(true); run(3); assertTrue(last().charging());
        // Opening any screen clears charging and aiming the same way.
        mc.m_91152_(new Screen(Component.m_237119_()) {}); run(1); assertFalse(last().charging() || last().aiming());
    }

    @Test
    void stateFeedback() {
        // A State whose shot count goes from 0 to 1 plays aim_shoot on the client and puts the bow
        // item on cooldown.
        ItemStack bow = join(1, 12); state(1, true, false, 0); state(1, true, false, 1);
        assertTrue(clip().equals("aim_shoot") && lp.m_36335_().m_41519_(BOW.get()));
        // A reload State seen in first person marks the stack with IsFirstPersonReload.
        state(0, false, true, 1); assertTrue(clip().equals("reload") && bow.m_41783_().m_128471_("IsFirstPersonReload"));
        // A reload that starts in third person leaves the flag false, even after switching back to
        // first person.
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK; state(0, false, false, 1); state(0, false, true, 1);
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON; assertFalse(bow.m_41783_().m_128471_("IsFirstPersonReload"));
        // A State's ammo overrides what the bridge reports for the stack (5), until a reconnect
        // brings back the stack's own count of 1.
        state(5, false, false, 1); assertEquals(5, BowClient.bridge().ammo(lp, bow));
        mc.disconnect(); lp = mc.connect(sp); assertEquals(1, BowClient.bridge().ammo(lp, bow));
    }

    @Test
    void hud() throws InterruptedException {
        // Four arrows in the inventory and eight in the belt quiver give a reserve of 12, shown as
        // 0012 next to the loaded 001.
        join(1, 4);
        ItemStack quiver = new ItemStack(QUIVER.get()); QuiverStorage.insert(quiver, new ItemStack(NORMAL_ARROW.get(), 8));
        top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(sp).resolve().get().setEquippedCurio("belt", 0, quiver);
        assertEquals(1, draws("overlay").count());
        // A 2 by 2 white fill at (212, 119).
        assertTrue(mc.frame(0).draws.contains(new Draw("fill", null, 212, 119, 2, 2, -1)));
        assertTrue(texts().endsWith("Compound Bow, Arrow, 001, 0012]") && !texts().contains("Press"));
        mouse(0, true, 7);
        // After seven ticks of charging, a 16 by 4 fill at (197, 136) in white at alpha 128.
        assertTrue(mc.frame(0).draws.contains(new Draw("fill", null, 197, 136, 16, 4, 128 << 24 | 0xFFFFFF)));
        // With instantBuild on, the reserve reads 9999; impact type 1 draws four red blits, which
        // are gone after 320 ms, and type 0 draws four white ones.
        sp.getAbilities().instantBuild = true; hit(1, false); assertTrue(texts().contains("9999") && blits(0xFF0000) == 4);
        Thread.sleep(320); assertEquals(0, blits(0xFF0000)); hit(0, false); assertEquals(4, blits(0xFFFFFF));
        // The Press prompt appears only once a door is ahead.
        place("oak_door"); run(1); assertTrue(texts().contains("Press"));
    }

    @Test
    void wheelSelectsPoison() {
        // The bow has ammo but no arrows in the inventory; poison arrows go to slot 6 before the
        // wheel opens.
        ItemStack bow = join(1, 0);
        slot(6, new ItemStack(POISON_ARROW.get(), 4));
        assertTrue(wheel() && mc.f_91080_ instanceof ArrowWheelScreen);
        // Releasing the left button at (213.5, 190) on the wheel picks poison: the screen closes,
        // a reload starts and the bow stores SelectedArrowType poison.
        mc.mouse(0, false, 213.5, 190);
        assertTrue(mc.f_91080_ == null && last().reloading() && bow.m_41783_().m_128461_("SelectedArrowType").equals("poison"));
    }

    @Test
    void wheelRefusalsAndClose() {
        ItemStack bow = join(1, 0);
        // Selecting the second bow in slot 1 keeps the wheel from opening.
        slot(1, new ItemStack(BOW.get())); select(1); run(1); assertFalse(wheel());
        // Mid charge (13 ticks held) it also stays shut, and so it does during a reload State; it
        // opens only with an idle State that has ammo.
        select(0); mouse(0, true, 13); assertFalse(wheel());
        mouse(0, false, 1); state(0, false, true, 0); assertFalse(wheel());
        state(1, false, false, 0); assertTrue(wheel());
        // Switching the held slot closes the open wheel without writing any SelectedArrowType.
        select(2); run(1); assertTrue(mc.f_91080_ == null && !bow.m_41783_().m_128441_("SelectedArrowType"));
    }

    @Test
    void settingsScreen() throws Exception {
        join(1, 0); Screen parent = new Screen(Component.m_237119_()) {};
        // The screen comes from the config screen factory registered with the mod loading context,
        // given this parent.
        Screen screen = ModLoadingContext.get().getExtensionPoint(net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(mc, parent);
        mc.m_91152_(screen); var w = screen.widgets();
        // Six cycle buttons and three sliders.
        assertEquals(List.of(6L, 3L), List.of(count(w, CycleButton.class), count(w, AbstractSliderButton.class)));
        // Clicking widget 0 turns SHOW_AMMO off, and clicking widget 8 a quarter of the way along
        // sets BOBBING_INTENSITY to 0.5.
        click(screen, 0, 0); click(screen, 8, 0.25); assertTrue(!SHOW_AMMO.get() && BOBBING_INTENSITY.get() == 0.5);
        // Escape goes back to the parent and writes the new value to the client TOML file under
        // run/config.
        mc.key(GLFW_KEY_ESCAPE, true); Path file = Path.of("run/config", ID + "-client.toml");
        assertTrue(mc.f_91080_ == parent && Files.readString(file).contains("bobbingIntensity = 0.5"));
        // Second round: show ammo goes back on, widget 8 gets a click at its middle and widget 9
        // is clicked; the screen returns to the parent and the file has showAmmoGUI = true.
        mc.m_91152_(screen); click(screen, 0, 0); click(screen, 8, 0.5); click(screen, 9, 0);
        assertTrue(mc.f_91080_ == parent && Files.readString(file).contains("showAmmoGUI = true"));
    }

    @Test
    void impactEffects() throws InterruptedException {
        // Two type-1 hits in a row play the sound only once.
        ItemStack bow = join(1, 0); Thread.sleep(60); mc.soundManager.played.clear(); mc.f_91061_.particles.clear(); hit(1, false); hit(1, false);
        assertEquals(List.of(net.minecraft.sounds.SoundEvents.f_12314_), mc.soundManager.played.stream().map(s -> s.sound()).toList());
        // Blood only shows while ENABLE_BLOOD is set: of the two bloody hits, only the second adds
        // to the ten BloodParticles.
        hit(0, true); ENABLE_BLOOD.set(true); hit(0, true); ENABLE_BLOOD.set(false);
        var particles = mc.f_91061_.particles; assertEquals(10, count(particles, BloodParticle.class));
        // Impacts on the stone at z 2 and z 40 together give two bullet holes, four sparks, four
        // block particles and the sound order hit, break, hit.
        place("stone"); mc.tick(); for (int z : new int[] {2, 40}) send(new BlockImpact(0.5, 1.5, z, AHEAD, Direction.NORTH));
        assertEquals(List.of(2L, 4L), List.of(count(particles, BulletHoleParticle.class), count(particles, SparkParticle.class)));
        assertEquals(4, mc.f_91073_.particles.stream().filter(p -> p.type() instanceof net.minecraft.core.particles.BlockParticleOption).count());
        assertEquals(List.of("block.hit.stone", "block.stone.break", "block.hit.stone"), sounds());
        // Slime gives the squishy hit sound and its own break sound.
        place("slime_block"); mc.tick(); mc.f_91073_.sounds.clear(); send(new BlockImpact(0.5, 1.5, 2, AHEAD, Direction.NORTH));
        assertEquals(List.of("block.hit.squishy", "block.slime_block.break"), sounds());
        // An arrow breaks glass on the server: the client, whose blocks follow after the tick's messages, still sees glass.
        place("glass"); mc.tick(); mc.f_91073_.sounds.clear(); sp.m_9236_().f_46441_.setSeed(4096);
        var arrow = ARROW.get().create(sp.m_9236_()); arrow.prepare(sp, bow, 1); sp.m_9236_().m_7967_(arrow); run(1);
        // The server has air at AHEAD at once; the client only after one more tick.
        assertEquals(List.of("block.glass.break"), sounds()); assertTrue(sp.m_9236_().m_46859_(AHEAD)); mc.tick(); assertTrue(mc.f_91073_.m_46859_(AHEAD));
        // Ice broken over water turns to water, and the client is told.
        place("ice"); var water = net.minecraft.world.level.block.Blocks.f_49990_; sp.m_9236_().setBlockAndUpdate(AHEAD.m_7495_(), water.m_49966_()); sp.m_9236_().f_46441_.setSeed(4096);
        arrow = ARROW.get().create(sp.m_9236_()); arrow.prepare(sp, bow, 1); sp.m_9236_().m_7967_(arrow); run(1); mc.tick();
        // The water under AHEAD is cleared so that later tests start on air.
        assertSame(water, mc.f_91073_.m_8055_(AHEAD).m_60734_()); sp.m_9236_().setBlockAndUpdate(AHEAD.m_7495_(), net.minecraft.world.level.block.Blocks.AIR.m_49966_());
    }

    @Test
    void recoilAndFov() {
        join(1, 0);
        // Same shot with recoil off, then on; a shot count going from 0 to 1 starts the recoil.
        for (boolean recoil : new boolean[] {false, true}) {
            CAMERA_RECOIL.set(recoil); mc.frameTime = 1F; float yaw = lp.m_146908_();
            state(1, false, false, 0); state(1, false, false, 1);
            float top = 0;
            // Keeps the lowest pitch over 25 frames; a frame that returns null counts as 0.
            for (int i = 0; i < 25; i++) top = Math.min(top, mc.frame(0) == null ? 0 : lp.m_146909_());
            // frames end at 15 % and 30 % of the recoil: 2 up, then 0.25 back
            assertEquals(recoil ? -1.75 : 0, top, 1e-3);
            // After the frames, pitch is back to 0 and yaw is unchanged in both cases.
            assertEquals(0, lp.m_146909_(), 1e-3); assertEquals(yaw, lp.m_146908_(), 1e-3);
        }
        mc.frameTime = 1 / 3F;
        // Six ticks of aiming take the FOV modifier from 1 to 0.6.
        mc.frame(0); assertEquals(1F, mc.f_91063_.fovModifier); mouse(1, true, 6); mc.frame(0); assertEquals(0.6F, mc.f_91063_.fovModifier, 1e-6);
    }

    // A helmet an arrow knocks off a zombie is drawn by the frame, turned with the zombie it came from.
    @Test
    void knockedOffHelmetIsDrawn() {
        ItemStack bow = join(1, 0); var level = sp.m_9236_();
        // The zombie faces yaw 90 at (0, 0, 6), with stone placed under it.
        var zombie = net.minecraft.world.entity.EntityType.ZOMBIE.create(level); zombie.m_6034_(0, 0, 6); zombie.m_146922_(90); level.m_7967_(zombie);
        zombie.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, new ItemStack(net.minecraft.world.item.Items.IRON_HELMET));
        level.setBlockAndUpdate(new BlockPos(0, -1, 6), net.minecraft.world.level.block.Blocks.STONE.m_49966_());
        var arrow = ARROW.get().create(level); arrow.prepare(sp, bow, 1); arrow.m_217043_().setSeed(4096); level.m_7967_(arrow); run(1); mc.tick();
        var helmet = (DynamicHelmet) mc.f_91073_.entities().stream().filter(DynamicHelmet.class::isInstance).findFirst().get();
        mc.itemRenderer.rendered.clear(); mc.frame(1);
        var drawn = mc.itemRenderer.rendered.stream().filter(r -> r.stack() == helmet.getStoredStack()).findFirst().get();
        // The pose maps the X axis to +Z, a quarter turn that follows the zombie's yaw of 90.
        assertTrue(drawn.pose().transformDirection(new org.joml.Vector3f(1, 0, 0)).equals(new org.joml.Vector3f(0, 0, 1), 1e-5f));
        zombie.m_146870_(); level.m_6815_(helmet.m_19879_()).m_146870_();
    }

    static void shoot(ServerPlayer by, String kind, float pitch) {
        // The ArrowType tag picks the arrow kind; the pitch is set on the shooter before the arrow
        // is prepared at power 1.
        ItemStack bow = new ItemStack(BOW.get()); bow.m_41784_().m_128359_("ArrowType", kind); by.m_146926_(pitch);
        var arrow = ARROW.get().create(by.m_9236_()); arrow.prepare(by, bow, 1); by.m_9236_().m_7967_(arrow);
    }
    /**
     * Clears the recorded buffer draws so that drawn only sees this frame.
     */
    static void draw() { net.minecraft.client.renderer.MultiBufferSource.DRAWN.clear(); mc.frame(0); }
    // Where the last frame drew the one client arrow of a kind, against that arrow's place.
    static Vector3f drawn(String kind) {
        // Exactly one client arrow of the kind and its 24 vertices are required; normal arrows use
        // palette.png, other kinds kind.png.
        var a = mc.f_91073_.entities().stream().filter(e -> e instanceof BowArrowEntity b && b.arrowKind().equals(kind)).toList();
        var v = net.minecraft.client.renderer.MultiBufferSource.DRAWN.stream().filter(d -> d.type().texture().m_135815_().endsWith(kind.equals("normal") ? "palette.png" : kind + ".png"))
                .flatMap(d -> d.vertices().stream()).toList();
        assertEquals(List.of(1, 24), List.of(a.size(), v.size()));
        // The centroid of the 24 vertices, less the arrow's coordinates relative to the camera, is
        // where it was drawn against its own place.
        var c = new Vector3f(); v.forEach(x -> c.add(x.x / 24, x.y / 24, x.z / 24));
        var at = new net.minecraft.world.phys.Vec3(a.get(0).f_19790_, a.get(0).f_19791_, a.get(0).f_19792_).m_82546_(mc.f_91063_.m_109153_().m_90583_());
        return c.sub((float) at.f_82479_, (float) at.f_82480_, (float) at.f_82481_);
    }
    static void eq(Vector3f expected, Vector3f actual) { assertTrue(expected.equals(actual, 5e-3f), expected + " != " + actual); }

    // Arrows reach the client through their spawn data and the frame draws each against its own place: another player's
    // poison arrow ahead and flame arrow upward turn with their flight, unblended; the local player's shot, fired through
    // the input loop, is drawn half way from the captured bow tip at its first tick, not at its second; one that embeds at
    // once into the stone ahead is posed by EmbeddedArrowVisual, unblended.
    @Test
    void arrowsDrawnFromSpawnData() {
        // Clears arrows left over from earlier tests, since drawn requires exactly one of each
        // kind.
        var level = server().overworld(); level.entities().forEach(e -> { if (e instanceof BowArrowEntity) e.m_146870_(); });
        ItemStack bow = join(1, 0); ServerPlayer other = server().join("O" + n++); other.moveTo(3, 0, 0, 0, 0);
        CAMERA_RECOIL.set(false); // the second shot flies along the same look
        // The bow tip is captured from a frame drawn while fully charged, before release.
        mouse(1, true, 5); mouse(0, true, 14); mc.frame(0); var tip = BowLaunchVisual.recentTip();
        mouse(0, false, 0); mc.tick(); shoot(other, "poison", 0); shoot(other, "flame", -90); server().tick(); mc.tick();
        var mine = (BowArrowEntity) mc.f_91073_.m_6815_(level.entities().stream().filter(e -> e instanceof BowArrowEntity a && a.m_19749_() == sp).findFirst().get().m_19879_());
        assertTrue(mine.m_9236_() == mc.f_91073_ && mine.m_19749_() == lp);
        // The point ARROW_TIP_DISTANCE behind the captured tip along the flight direction,
        // relative to the client arrow's coordinates.
        var muzzle = tip.m_82546_(mine.m_20184_().m_82541_().m_82490_(BowStats.ARROW_TIP_DISTANCE)).m_82520_(-mine.f_19790_, -mine.f_19791_, -mine.f_19792_);
        draw(); var ahead = drawn("poison");
        // The flame arrow shot at pitch -90 is drawn at the poison arrow's offset turned -90
        // degrees about X.
        eq(new Vector3f(ahead).rotateX((float) -Math.PI / 2), drawn("flame"));
        // At its first tick the local arrow sits at the same offset plus half of muzzle, drawn
        // half way from the tip.
        eq(new Vector3f(ahead).add((float) muzzle.f_82479_ / 2, (float) muzzle.f_82480_ / 2, (float) muzzle.f_82481_ / 2), drawn("normal"));
        // One tick later the local arrow is drawn just like the poison one, with no tip blending
        // left.
        server().tick(); mc.tick(); draw(); eq(drawn("poison"), drawn("normal"));
        level.entities().forEach(e -> { if (e instanceof BowArrowEntity) e.m_146870_(); }); mc.tick();
        assertTrue(mc.f_91073_.entities().stream().noneMatch(BowArrowEntity.class::isInstance));
        // With stone ahead, a fresh shot embeds at once.
        place("stone"); run(10); bow.m_41784_().m_128405_("AmmoCount", 1); mouse(0, true, 14); mc.frame(0); mouse(0, false, 2);
        assertNotNull(BowLaunchVisual.recentTip()); draw();
        // Worked case: x and y are 0.75 of the poison offset and z is a quarter of
        // ARROW_TIP_DISTANCE.
        eq(new Vector3f(ahead.x * 0.75f, ahead.y * 0.75f, 0.25f * (float) BowStats.ARROW_TIP_DISTANCE), drawn("normal"));
        server().logout(other); CAMERA_RECOIL.set(true);
    }

    // Another player aims: the client mirrors it, keeps its aim from the State messages and draws it turned to its look.
    @Test
    void otherPlayerAimsInTheFrame() {
        join(1, 0); ServerPlayer other = server().join("O" + n++);
        other.m_150109_().m_6836_(0, new ItemStack(BOW.get())); other.moveTo(0, 0, 3, 0, 0);
        // The other player's input reaches the server as if from its own client; six ticks bring
        // the aim to 1.
        BowNetwork.CHANNEL.receiveFromClient(other, new Input(Action.AIM_START)); run(6);
        var seen = (net.minecraft.world.entity.player.Player) mc.f_91073_.m_6815_(other.m_19879_());
        assertTrue(seen instanceof net.minecraft.client.player.RemotePlayer && seen.m_20189_() == 3 && BowClient.aim(seen, 1) == 1);
        // Head yaw 30 on the mirrored player; the drawn pose, with translation removed, is a -30
        // degree turn about Y.
        seen.f_20885_ = 30; posed.clear(); mc.frame(1);
        assertTrue(posed.get(seen).setTranslation(0, 0, 0).equals(new org.joml.Matrix4f().rotationY((float) Math.toRadians(-30)), 1e-6f));
        // Logging the other player out removes the mirror on the client.
        server().logout(other); run(1); assertTrue(seen.m_213877_());
    }

    @Test
    void handsWithABow() {
        join(1, 0);
        // Slot 0 holds the bow, with another bow in slot 40; slot 3 is empty while arrows sit in
        // slot 40.
        for (int slot : new int[] {0, 3}) {
            select(slot); slot(40, new ItemStack(slot == 0 ? BOW.get() : NORMAL_ARROW.get()));
            // One hand is drawn with the bow selected and two with the empty slot; slot / 3 gives
            // 0 or 1 swings and interactions per click.
            assertEquals(slot == 0 ? 1 : 2, mc.frame(0) == null ? 0 : mc.handsDrawn.size());
            mouse(0, true, 0); mouse(0, false, 1);
            assertEquals(List.of(slot / 3, slot / 3), List.of(lp.swings.size(), mc.f_91072_.interactions.size()));
        }
    }
}

/*
 * Renders the bow, its arrows, the back layer, the belt quiver, particles and player poses in a
 * bare ClientLevel, and calls the mod's mixin handlers by reflection. Before each test, world
 * builds a fresh level and LocalPlayer with a one-ammo bow in slot 0; after each test, leave
 * releases aim and drops them. ticks advances time, ticks the level and posts a client tick END
 * event, the path by which BowClient updates. Rendering helpers start with src, which clears the
 * shared DRAWN and rendered records and makes a new pose stack and buffer source; v then reads the
 * vertices by texture path and checks the pose stack is back at depth 0.
 */
package com.obtavex.standalonebow.client;

import static com.obtavex.standalonebow.StandaloneBow.*;
import static com.obtavex.standalonebow.client.BowClient.*;
import static net.minecraft.world.entity.HumanoidArm.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.obtavex.standalonebow.*;
import com.obtavex.standalonebow.client.mixin.*;
import com.obtavex.standalonebow.mixin.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.StandInHost;
import org.joml.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.*;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

// A ClientLevel with a LocalPlayer holding a loaded bow in slot 0; BowClient runs on client ticks and the use key.
class RenderTest {
    static final Minecraft mc = Minecraft.m_91087_();
    static final float PI = (float) java.lang.Math.PI;
    static ClientLevel lv;
    static LocalPlayer me;
    /**
     * bow is replaced for each test by world; gem is a non-bow stack for cases where the hand must
     * not hold the bow.
     */
    static ItemStack bow, gem = new ItemStack(Items.f_42415_);
    static PoseStack pose;
    static MultiBufferSource.BufferSource buf;

    /**
     * Player pose copies taken at RenderPlayerEvent.Post, filled by the listener in boot.
     */
    static final Map<Entity, Matrix4f> posed = new HashMap<>();

    @BeforeAll static void boot() {
        StandInHost.load(Dist.CLIENT);
        MinecraftForge.EVENT_BUS.addListener((RenderPlayerEvent.Post e) -> posed.put(e.getEntity(), new Matrix4f(e.getPoseStack().m_85850_().m_252922_())));
    }

    @BeforeEach void world() {
        mc.f_91073_ = lv = new ClientLevel(Level.f_46428_);
        lv.m_7967_(mc.f_91074_ = me = new LocalPlayer(lv, "me"));
        mc.f_91067_.grabbed = true;
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        me.m_150109_().m_6836_(0, bow = new ItemStack(BOW.get()));
        ammo(1);
    }

    /**
     * aim(false) releases the key and runs 30 ticks before the level is dropped.
     */
    @AfterEach void leave() { aim(false); mc.f_91074_ = null; mc.f_91073_ = null; }

    static void ammo(int n) { bow.m_41784_().m_128405_("AmmoCount", n); }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) { lv.advanceTime(); lv.tick(); MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }
    }

    /**
     * The key set here serves as the aim key; thirty ticks let the aim settle fully.
     */
    static void aim(boolean on) { mc.f_91066_.f_92095_.setDown(on); ticks(30); }

    static MultiBufferSource src() {
        MultiBufferSource.DRAWN.clear(); mc.itemRenderer.rendered.clear(); pose = new PoseStack();
        // A fresh buffer source with an empty map, kept in buf for v to use.
        return buf = MultiBufferSource.m_109900_(new HashMap<>(), new BufferBuilder(9));
    }

    // Vertices drawn with a texture path containing tex, the pose stack back at its base.
    static List<Vertex> v(String tex) {
        buf.m_109911_();
        // Depth 0 shows that every push made while drawing was popped.
        assertEquals(0, pose.depth());
        return MultiBufferSource.DRAWN.stream().filter(d -> d.type().texture().m_135815_().contains(tex)).flatMap(d -> d.vertices().stream()).toList();
    }

    static List<Vertex> item(ItemStack s, ItemDisplayContext c, String tex) {
        // Renders the stack held by me in context c at light 80, then reads the vertices whose
        // texture path contains tex.
        mc.m_91291_().m_269491_(me, s, c, false, pose, src(), lv, 80, 0, 0);
        return v(tex);
    }

    // One frame: what it drew with a texture path containing tex.
    static List<Vertex> frame(String tex) { src(); mc.frame(0); return v(tex); }

    static List<Vertex> fp() { return frame("nocked_normal"); }

    static ItemRenderer.Rendered drew(int i) { return mc.itemRenderer.rendered.get(i); }

    /**
     * The suffix tells the baked models apart: "," matches only "compound_bow," and "_gui" only
     * the GUI model.
     */
    static boolean drew(int i, String model) { return drew(i).model().toString().contains("special/gun/compound_bow" + model); }

    static Vector3f at(Vertex v) { return new Vector3f(v.x, v.y, v.z); }

    /**
     * Centre of the unit item cube, moved by the recorded pose.
     */
    static Vector3f at(ItemRenderer.Rendered r) { return r.pose().transformPosition(new Vector3f(0.5f)); }

    static void eq(Vector3f expected, Vector3f actual) { assertTrue(expected.equals(actual, 1e-4f), expected + " != " + actual); }

    // Degrees the bow_body cube (vertices 0-23) is turned about the view axis against its child sight_reticle's (24-47).
    static double cant(List<Vertex> v) {
        // Edges from vertex 0 to 6 of each cube must lie at the same depth, so the angle measured
        // is the turn in the view plane; for example a body edge (1, 1, 0) against a sight edge
        // (1, 0, 0) gives 45 degrees.
        Vector3f body = at(v.get(6)).sub(at(v.get(0))), sight = at(v.get(30)).sub(at(v.get(24)));
        assertEquals(sight.z, body.z, 1e-5);
        return java.lang.Math.toDegrees(java.lang.Math.atan2(body.y, body.x) - java.lang.Math.atan2(sight.y, sight.x));
    }

    @Test void bowRenderer() {
        // The GUI context draws the _gui model, and third person draws the baked model with no
        // nocked arrow.
        item(bow, GUI, "");
        assertTrue(drew(1, "_gui"));
        assertTrue(item(bow, THIRD_PERSON_RIGHT_HAND, "nocked").isEmpty() && drew(1, ","));
        ticks(20);
        var still = fp();
        assertEquals(0, cant(still), 1e-3);
        // At rest in first person: five 24-vertex cubes, two of them full bright and white, plus
        // four arm cubes from the steve texture.
        assertEquals(5 * 24, still.size());
        assertEquals(48, still.stream().filter(x -> x.light == 15728880 && x.color == -1).count());
        assertEquals(4 * 24, v("steve").size());
        animate("reload", 20); assertEquals(4 * 24, fp().size());
        // Reloading draws four cubes, and with no ammo only three.
        animate("idle", 0); ammo(0); assertEquals(3 * 24, fp().size());
        ammo(1); animate("hold_fire", 0); fp();
        // hold_fire leaves a launch tip for five level time steps, then recentTip is null.
        for (int i = 0; i < 5; i++, lv.advanceTime()) assertNotNull(BowLaunchVisual.recentTip());
        assertNull(BowLaunchVisual.recentTip());
        aim(true);
        // Full aim turns the body by BowAimCant.angle(1) against the sight.
        assertEquals(BowAimCant.angle(1), cant(fp()), 1e-3);
    }

    static BowArrowEntity arrow(String kind, Entity owner, double vy, double vz) {
        var a = new BowArrowEntity(ARROW.get(), lv);
        // Spawn data in the order readSpawnData reads it: a float, two booleans, a var-int, the
        // kind, the owner id (-1 for none) and velocity (0, vy, vz).
        a.readSpawnData(new FriendlyByteBuf().writeFloat(1).writeBoolean(false).writeBoolean(false).m_130130_(0).m_130070_(kind)
                .writeInt(owner == null ? -1 : owner.m_19879_()).writeDouble(0).writeDouble(vy).writeDouble(vz));
        // Position and the f_19790_ fields both set to (3, 4, 5).
        a.m_6034_(a.f_19790_ = 3, a.f_19791_ = 4, a.f_19792_ = 5);
        return a;
    }

    // Bows a third-person frame drew on the back: the baked bows less those the in-hand layer drew.
    static long back() {
        var r = mc.itemRenderer.rendered;
        frame("");
        // Worked case: with the bow in slot 40 and gem in hand, one baked bow is drawn on the back
        // and none in hand, so back() is 1.
        return r.stream().filter(x -> x.model().toString().contains("compound_bow,")).count()
                - r.stream().filter(x -> x.stack() == bow && x.context() != null && x.context().name().startsWith("THIRD")).count();
    }

    static ItemRenderer.Rendered belt(String slot, boolean visible) {
        var q = new ItemStack(QUIVER.get());
        var s = src();
        // Draws the quiver through its Curios renderer for the given slot name and visibility with
        // the default skin; null means nothing was drawn.
        CuriosRendererRegistry.getRenderer(q.m_41720_()).get().render(q, new SlotContext(slot, me, 0, false, visible), pose, StandInHost.SKINS.get("default"), s, 80, 0, 0, 0, 0, 0, 0);
        assertEquals(0, pose.depth());
        return mc.itemRenderer.rendered.isEmpty() ? null : drew(0);
    }

    // The player in third person with a quiver on the belt; the knocked-off helmet is drawn in ClientTest.
    @Test void backLayerQuiverAndArrowItems() {
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        var q = new ItemStack(QUIVER.get());
        CuriosApi.getCuriosInventory(me).resolve().get().setEquippedCurio("belt", 0, q);
        // No back bow while it is the selected item; selecting slot 1 puts one on the back.
        assertEquals(0, back());
        me.m_150109_().f_35977_ = 1; assertEquals(1, back());
        var worn = mc.itemRenderer.rendered.stream().filter(r -> r.stack() == q).toList();
        // The quiver is drawn once, in HEAD context, to the left of the body (x < -0.3).
        assertTrue(worn.size() == 1 && worn.get(0).context() == HEAD && at(worn.get(0)).x < -0.3f);
        me.setInvisible(true); assertEquals(0, back());
        me.setInvisible(false); me.m_150109_().m_6836_(0, gem); me.m_150109_().m_6836_(40, bow); assertEquals(1, back());
        var stand = belt("belt", true);
        // Sneaking moves the quiver by (0, -0.125, -0.275).
        me.setShiftKeyDown(true); eq(at(stand).add(0, -0.125f, -0.275f), at(belt("belt", true)));
        // Nothing is drawn when not visible or in a slot other than belt.
        assertNull(belt("belt", false));
        assertNull(belt("back", true));
        for (String k : ArrowSelection.KINDS)
            assertEquals(24, item(ArrowSelection.item(k), GUI, k.equals("poison") || k.equals("flame") ? "palette_" + k : "palette.png").size(), k);
    }

    // The controller's stages and speed, and the sounds its keyframes played, after one render.
    static String play(ItemDisplayContext context) {
        mc.soundManager.played.clear();
        item(bow, context, "");
        var c = BOW.get().getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("Controller");
        var out = new StringBuilder();
        // Appends each stage as name:loopType, then the controller speed.
        c.getCurrentRawAnimation().getAnimationStages().forEach(st -> out.append(st.animationName() + ":" + st.loopType() + " "));
        out.append(c.getAnimationSpeed());
        mc.soundManager.played.forEach(x -> out.append(" " + x.sound().location().m_135815_()));
        return out.toString();
    }

    /**
     * Starts the action, then renders in first person so the controller picks it up.
     */
    static String play(String action) { animate(action, 20); return play(FIRST_PERSON_RIGHT_HAND); }

    @Test void animations() {
        ticks(20);
        // The hold loop runs at 20 / 14 speed.
        String hold = "hold_fire:PLAY_ONCE hold:LOOP " + (double) (20F / 14F), shoot = "shoot:HOLD_ON_LAST_FRAME 1.0 item.compound_bow.charge";
        assertEquals("reload:PLAY_ONCE idle:LOOP 1.0 item.compound_bow.place_arrow", play("reload"));
        assertEquals("inspect:PLAY_ONCE idle:LOOP 1.0 item.gun_rustle", play("inspect"));
        assertEquals(hold + " item.compound_bow.pull", play("hold_fire"));
        // Rendering again with no new action keeps the hold stages and plays no sound.
        assertEquals(hold, play(FIRST_PERSON_RIGHT_HAND));
        assertEquals(shoot, play("shoot"));
        // A second shoot restarts the clip and plays the charge sound again.
        assertEquals(shoot, play("shoot"));
        assertEquals("aim_shoot:HOLD_ON_LAST_FRAME 1.0", play("aim_shoot"));
        assertEquals("idle:LOOP 1.0", play(GROUND));
        // In third person the reload plays no sound.
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK; assertEquals("reload:PLAY_ONCE idle:LOOP 1.0", play("reload"));
    }

    static float[] arms(ModelPart r, ModelPart l) {
        // Six fields of each part, right then left, in the order the arrays in aimPose compare
        // them.
        return new float[] {r.f_104203_, r.f_104204_, r.f_104205_, r.f_104200_, r.f_104201_, r.f_104202_, l.f_104203_, l.f_104204_, l.f_104205_, l.f_104200_, l.f_104201_, l.f_104202_};
    }

    static float rad(float deg) { return deg * PI / 180; }

    // The pose the player was drawn with, from the camera at its eye, as a third-person frame leaves it at RenderPlayerEvent.Post.
    static Matrix4f player() {
        posed.clear(); frame("");
        // Translating by eye height moves the origin from the feet to the eye.
        return posed.get(me).translate(0, me.m_20192_(), 0);
    }

    @Test void aimPose() {
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK; me.modelName = "slim";
        var m = StandInHost.SKINS.get("slim").m_7200_();
        assertTrue(player().equals(new Matrix4f(), 1e-6f));
        aim(true);
        me.f_20885_ = 30; me.f_20883_ = 0; m.f_102811_.m_104227_(1, 1, 1);
        // Head yaw 30 against body yaw 0 turns the drawn player -30 degrees about Y; the (1, 1, 1)
        // set on the right arm before the frame does not survive it.
        assertTrue(player().equals(new Matrix4f().rotationY(rad(-30)), 1e-6f));
        assertArrayEquals(new float[] {0, 0, 0, -5, 2.5f, 0, 0, 0, 0, 5, 2.5f, 0}, arms(m.f_102811_, m.f_102812_), 1e-5f);
        m.f_102808_.m_171327_(rad(10), rad(20), 0);
        POSE.applyPlayerModelRotation(me, m.f_102811_, m.f_102812_, m.f_102808_, InteractionHand.MAIN_HAND, 1);
        // With the head at (10, 20) degrees: x = 10 - 90 degrees; y = -10 degrees, shifted by -0.1
        // for the right arm and +0.5 for the left, with both arms at z -1.
        float x = rad(10) - PI / 2, y = rad(-10);
        assertArrayEquals(new float[] {x, y - 0.1f, 0, -5, 2.5f, -1, x, y + 0.5f, 0, 4, 2.5f, -1}, arms(m.f_102811_, m.f_102812_), 1e-5f);
        var held = new PoseStack();
        POSE.applyHeldItemTransforms(me, InteractionHand.MAIN_HAND, 1, held, null);
        // Held item: a small translate, then an 8 degree roll about Z.
        assertTrue(new Matrix4f().translation(-0.15f / 16, -0.1015625f, 0.33125f).rotateZ(rad(8)).equals(held.m_85850_().m_252922_(), 1e-6f));
    }

    // Blood falls flat onto a stone; the bullet hole lies on its top and goes with it; all die within 121 ticks.
    @Test void particles() {
        var at = new BlockPos(0, 0, 0);
        lv.setBlockAndUpdate(at, Blocks.STONE.m_49966_());
        var engine = mc.f_91061_;
        engine.particles.clear();
        // The player is lowered by its eye height and holds gem, so the camera is at the origin
        // with no bow in hand.
        me.moveTo(0, -me.m_20192_(), 0, 0, 0); me.m_150109_().m_6836_(0, gem);
        var blood = new BloodParticle(lv, 0.1, 1.5, 0.1);
        var hole = new BulletHoleParticle(lv, 0.5, 1, 0.5, Direction.UP, at);
        for (var p : List.of(blood, new SparkParticle(lv, 0.5, 3, 0.5), hole)) engine.m_107344_(p);
        // The bullet hole is drawn on the spark sheet.
        assertTrue(blood.m_7556_() == BowParticleSheets.BLOOD && hole.m_7556_() == BowParticleSheets.SPARK);
        for (int t = 0; t < 8; t++) engine.tick();
        mc.frame(0);
        int n = BufferUploader.DRAWN.size();
        // The last two uploads: the blood sheet's single quad and the spark sheet, whose last quad
        // is the hole.
        List<Vertex> b = BufferUploader.DRAWN.get(n - 2).vertices(), sp = BufferUploader.DRAWN.get(n - 1).vertices();
        assertEquals(List.of(4, 8), List.of(b.size(), sp.size()));
        for (var x : b) assertEquals(1.01f, x.y, 1e-5);
        // The blood lies at y 1.01, just above the stone's top, and the hole sits on its top at y
        // 1.
        for (var x : sp.subList(4, 8)) assertEquals(1f, x.y, 1e-5);
        lv.setBlockAndUpdate(at, Blocks.AIR.m_49966_());
        // Once the stone is gone, the hole is removed on the next tick.
        engine.tick(); assertFalse(engine.particles.contains(hole));
        for (int t = 0; t < 120; t++) engine.tick();
        assertTrue(engine.particles.isEmpty());
    }

    // Calls a mixin handler (on an instance of the mixin class) the way its injector would, after setting a shadowed field.
    static Object call(Object self, String handler, String field, Object value, Object... args) throws Exception {
        // The anonymous subclass's superclass is the mixin itself.
        Class<?> mixin = self.getClass().getSuperclass();
        if (field != null) { var f = mixin.getDeclaredField(field); f.setAccessible(true); f.set(self, value); }
        // Handlers are named with the tacticalmilitarybow$ prefix; fail marks the test failed if
        // none matches.
        for (var m : mixin.getDeclaredMethods()) if (m.getName().equals("tacticalmilitarybow$" + handler)) { m.setAccessible(true); return m.invoke(self, args); }
        return fail(handler);
    }

    static boolean held(ItemStack stack, HumanoidArm arm) throws Exception {
        // Cancelled means the mixin took over drawing the held item.
        var ci = new CallbackInfo("renderArmWithItem", true);
        call(new BowHeldItemMixin() {}, "held", null, null, me, stack, THIRD_PERSON_LEFT_HAND, arm, new PoseStack(), src(), 80, ci);
        return ci.isCancelled();
    }

    static String read(String resource) throws Exception { return new String(RenderTest.class.getResourceAsStream(resource).readAllBytes()); }

    @Test void mixins() throws Exception {
        var manifest = new java.net.URL(RenderTest.class.getResource("/tacticalmilitarybow.mixins.json"), "META-INF/MANIFEST.MF");
        assertTrue(new String(manifest.openStream().readAllBytes()).contains("MixinConfigs: tacticalmilitarybow.mixins.json"));
        String cfg = read("/tacticalmilitarybow.mixins.json");
        // Six occurrences of Mixin" split the config into seven pieces.
        assertEquals(7, cfg.split("Mixin\"").length);
        for (var c : List.of(ArmorBreakerPlayerMixin.class, TaczRecipeGroupMixin.class, BowHeldItemMixin.class, BowMouseHandlerMixin.class, BowPlayerModelMixin.class, TaczSmithingScrollMixin.class))
            assertTrue(cfg.contains('"' + c.getName().substring(26) + '"'), c.getName());

        assertTrue(held(bow, LEFT));
        assertFalse(held(gem, LEFT));
        aim(true); assertTrue(held(gem, LEFT));
        // On the right arm the test expects the call to fail with a ClassCastException as its
        // cause.
        assertInstanceOf(ClassCastException.class, assertThrows(Exception.class, () -> held(bow, RIGHT)).getCause());

        var mouse = new BowMouseHandlerMixin() {};
        double ads = BowClientConfig.ADS_SENSITIVITY.get();
        // Still aiming from the step above: first person scales by the ADS setting and 0.8333334,
        // third person by the setting alone, and without a bow the value is unchanged.
        assertEquals(2 * ads * 0.8333334f, (double) call(mouse, "sensitivity", null, null, 2.0), 1e-6);
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK; assertEquals(2 * ads, (double) call(mouse, "sensitivity", null, null, 2.0), 1e-6);
        me.m_150109_().m_6836_(0, gem); assertEquals(2.0, call(mouse, "sensitivity", null, null, 2.0));

        for (String kind : List.of("armor_breaker", "normal")) {
            var ci = new CallbackInfo("hurtArmor", true);
            call(new ArmorBreakerPlayerMixin() {}, "localizedWear", null, null, me.m_269291_().m_269299_(arrow(kind, me, 0, 1), me), 4f, ci);
            // Only the armor_breaker arrow cancels the armor wear.
            assertEquals(kind.equals("armor_breaker"), ci.isCancelled(), kind);
        }

        assertTrue(TaczCompatibility.usesLegacyCategories());
        for (var result : List.of(ArrowSelection.item("flame"), bow))
            for (String tab : List.of("explosives", "misc")) {
                var cir = new CallbackInfoReturnable<>("getGroup", true, new ResourceLocation("tacz", tab));
                call(new TaczRecipeGroupMixin() {}, "legacyAmmoTab", "result", result, cir);
                // Only a non-bow result in the explosives tab is moved to ammo; the rest keep
                // their tab.
                assertEquals(result != bow && tab.equals("explosives") ? "ammo" : tab, ((ResourceLocation) cir.getReturnValue()).m_135815_());
            }

        for (var recipes : List.of(List.of(), List.of(gem))) {
            var cir = new CallbackInfoReturnable<Boolean>("mouseScrolled", true, true);
            call(new TaczSmithingScrollMixin() {}, "skipEmptyRecipeScroll", "selectedRecipeList", recipes, 0.0, 0.0, 1.0, cir);
            // An empty recipe list cancels the scroll and returns false; a non-empty one lets it
            // through.
            assertEquals(recipes.isEmpty(), cir.isCancelled() && !cir.getReturnValue());
        }
    }
}

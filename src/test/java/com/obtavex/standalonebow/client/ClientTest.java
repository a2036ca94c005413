package com.obtavex.standalonebow.client;

import static com.obtavex.standalonebow.StandaloneBow.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.obtavex.standalonebow.BowArrowEntity;
import com.obtavex.standalonebow.BowNetwork;
import com.obtavex.standalonebow.QuiverStorage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import ru.lavafrai.svogame.itemphysicguns.ItemPhysicGuns;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class ClientTest {
    static MinecraftServer server;
    static Minecraft mc;
    static int n;
    static final BlockPos AHEAD = new BlockPos(0, 1, 2);
    ServerPlayer sp;
    LocalPlayer lp;

    @BeforeAll
    static void boot() {
        StandInHost.load(Dist.CLIENT);
        server = StandInHost.server();
        mc = Minecraft.m_91087_();
        mc.frameTime = 1 / 3F;
    }

    @AfterEach
    void leave() {
        mc.m_91152_(null);
        KeyMapping.releaseAll();
        mc.disconnect();
        server.logout(sp);
        mc.tick();
        sp.m_9236_().m_46597_(AHEAD, Blocks.f_50016_.m_49966_());
    }

    // Joins a player holding a bow with that ammo and normal arrows in slot 5, connects the client, waits out the draw.
    ItemStack join(int ammo, int arrows) {
        sp = server.join("Client" + n++);
        ItemStack bow = new ItemStack(BOW.get());
        bow.m_41784_().m_128405_("AmmoCount", ammo);
        sp.m_150109_().m_6836_(0, bow);
        sp.m_150109_().m_6836_(5, new ItemStack(NORMAL_ARROW.get(), arrows));
        lp = mc.connect(sp);
        run(12);
        return bow;
    }
    void run(int ticks) { for (int i = 0; i < ticks; i++) { mc.tick(); server.tick(); } }
    void mouse(int button, boolean down) { mc.mouse(button, down, 0, 0); }
    void key(int key) { mc.key(key, true); mc.key(key, false); run(1); }
    BowNetwork.State last() { return (BowNetwork.State) sp.f_8906_.messages.stream().filter(m -> m instanceof BowNetwork.State s && s.entityId() == sp.m_19879_()).reduce((a, b) -> b).orElseThrow(); }
    void send(Object message) { BowNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), message); }
    void state(int ammo, boolean aiming, boolean reloading, int shots) { send(new BowNetwork.State(lp.m_19879_(), aiming, false, reloading, 0, ammo, shots)); }
    void place(String block) { sp.m_9236_().m_46597_(AHEAD, BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(block)).m_49966_()); }
    long arrows() { return sp.m_9236_().entities().stream().filter(e -> e instanceof BowArrowEntity).count(); }
    static List<String> texts(List<Draw> draws) { return draws.stream().filter(d -> d.kind().equals("text")).map(d -> (String) d.subject()).toList(); }
    static List<Draw> of(List<Draw> draws, String kind) { return draws.stream().filter(d -> d.kind().equals(kind)).toList(); }

    @Test
    void c1ClientSetupHooksEveryPart() {
        join(1, 0);
        assertInstanceOf(BowCoreIntegration.class, BowClient.bridge());
        state(3, false, false, 0);
        assertEquals(3, BowClient.bridge().ammo(lp, lp.m_21205_()));
        ConfigScreenFactory factory = ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class);
        assertInstanceOf(BowSettingsScreen.class, factory.screenFunction().apply(mc, null));
        assertTrue(StandInHost.keys.containsAll(List.of(BowKeys.RELOAD, BowKeys.INSPECT, BowKeys.INTERACT)));
        assertTrue(BowKeys.RELOAD.m_90832_(GLFW_KEY_R, 0) && BowKeys.INSPECT.m_90832_(GLFW_KEY_G, 0) && BowKeys.INTERACT.m_90832_(GLFW_KEY_O, 0));
        assertTrue(StandInHost.renderers.getRenderers().keySet().containsAll(List.of(ARROW.get(), DYNAMIC_HELMET.get())));
        assertTrue(StandInHost.MODELS.contains(new ResourceLocation(ID, "special/gun/compound_bow")) && StandInHost.MODELS.contains(new ResourceLocation(ID, "special/gun/compound_bow_gui")));
        StandInHost.SKINS.values().forEach(r -> assertTrue(r.layers().stream().anyMatch(l -> l instanceof BowBackLayer)));
        assertInstanceOf(QuiverBeltRenderer.class, CuriosRendererRegistry.getRenderer(QUIVER.get()).orElseThrow());
        assertTrue(ItemPhysicGuns.getInstance().getProviders().isEmpty());
        ModList.get().addLoaded("itemphysicguns");
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        ItemPhysicGunsCompat.setup(setup);
        setup.runEnqueuedWork();
        assertEquals(1, ItemPhysicGuns.getInstance().getProviders().size());
    }

    @Test
    void c2HeldUseAimsAndHeldAttackFiresOnTheServer() {
        join(1, 12);
        assertEquals("draw", BowClient.action());
        mouse(GLFW_MOUSE_BUTTON_RIGHT, true);
        run(5);
        assertEquals(1F, BowClient.aim(1F), 1e-6);
        assertTrue(last().aiming());
        mouse(GLFW_MOUSE_BUTTON_LEFT, true);
        run(14);
        assertTrue(last().charging());
        assertEquals("hold_fire", BowClient.action());
        long before = arrows();
        mouse(GLFW_MOUSE_BUTTON_LEFT, false);
        mc.tick();
        assertEquals(before + 1, arrows());
        assertEquals(11, sp.m_150109_().m_8020_(5).m_41613_());
        assertEquals("aim_shoot", BowClient.action());
    }

    @Test
    void emptyAttackRAndGReloadAndInspectAndOReachesOnlyWhitelistedBlocks() {
        ItemStack bow = join(0, 12);
        key(GLFW_KEY_R);
        assertTrue(last().reloading());
        assertEquals("reload", BowClient.action());
        run(20);
        assertEquals(1, bow.m_41783_().m_128451_("AmmoCount"));
        bow.m_41783_().m_128405_("AmmoCount", 0);
        run(1);
        mouse(GLFW_MOUSE_BUTTON_LEFT, true);
        run(1);
        mouse(GLFW_MOUSE_BUTTON_LEFT, false);
        assertTrue(last().reloading());
        run(20);
        key(GLFW_KEY_G);
        assertEquals("inspect", BowClient.action());
        lp.m_6858_(true);
        run(111);
        assertEquals("sprint", BowClient.action());
        lp.m_6858_(false);
        run(1);
        assertEquals("idle", BowClient.action());
        place("stone");
        key(GLFW_KEY_O);
        assertTrue(mc.f_91072_.interactions.isEmpty());
        place("oak_door");
        key(GLFW_KEY_O);
        assertEquals(AHEAD, mc.f_91072_.interactions.get(0).target());
    }

    @Test
    void lostFocusOrAScreenCancelsChargeAndAim() {
        join(1, 12);
        mouse(GLFW_MOUSE_BUTTON_RIGHT, true);
        mouse(GLFW_MOUSE_BUTTON_LEFT, true);
        run(3);
        assertTrue(last().charging() && last().aiming());
        mc.focus(false);
        run(1);
        assertFalse(last().charging() || last().aiming() || BowClient.charging() || BowClient.aiming());
        mc.focus(true);
        run(3);
        assertTrue(last().charging());
        mc.m_91152_(new Screen(Component.m_237113_("any")) {});
        run(1);
        assertFalse(last().charging() || last().aiming());
    }

    @Test
    void c3StateFeedbackForTheLocalPlayer() {
        ItemStack bow = join(1, 12);
        state(1, true, false, 0);
        state(1, true, false, 1);
        assertEquals("aim_shoot", BowClient.action());
        assertTrue(lp.m_36335_().m_41519_(BOW.get()));
        state(0, false, true, 1);
        assertEquals("reload", BowClient.action());
        assertTrue(bow.m_41783_().m_128471_("IsFirstPersonReload"));
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        state(0, false, false, 1);
        state(0, false, true, 1);
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        assertFalse(bow.m_41783_().m_128471_("IsFirstPersonReload"));
        state(5, false, false, 1);
        assertEquals(5, BowClient.bridge().ammo(lp, bow));
        mc.disconnect();
        lp = mc.connect(sp);
        assertEquals(1, BowClient.bridge().ammo(lp, bow));
    }

    @Test
    void c4HudDrawsDotChargeBarAmmoPanelMarkerAndPrompt() throws InterruptedException {
        join(1, 4);
        ItemStack quiver = new ItemStack(QUIVER.get());
        QuiverStorage.insert(quiver, new ItemStack(NORMAL_ARROW.get(), 8));
        assertTrue(CuriosApi.getCuriosInventory(sp).resolve().orElseThrow().setEquippedCurio("belt", 0, quiver));
        List<Draw> draws = mc.frame(0).draws;
        assertTrue(of(draws, "overlay").stream().noneMatch(d -> d.subject().equals(VanillaGuiOverlay.CROSSHAIR.type().id())));
        assertTrue(draws.contains(new Draw("fill", null, 212, 119, 2, 2, -1)));
        assertTrue(texts(draws).containsAll(List.of("001", "Arrow", "0012")));
        assertTrue(of(draws, "blit").isEmpty());
        mouse(GLFW_MOUSE_BUTTON_LEFT, true);
        run(7);
        assertTrue(mc.frame(0).draws.stream().anyMatch(d -> d.kind().equals("fill") && d.x() == 197 && d.y() == 136 && d.width() == 16));
        sp.setGameMode(GameType.CREATIVE);
        send(new BowNetwork.EntityImpact(0, 0, 0, 0, false, false));
        draws = mc.frame(0).draws;
        assertTrue(texts(draws).contains("9999"));
        assertEquals(4, of(draws, "blit").stream().filter(d -> (d.color() & 0xFFFFFF) == 0xFFFFFF).count());
        send(new BowNetwork.EntityImpact(0, 0, 0, 1, false, false));
        assertEquals(4, of(mc.frame(0).draws, "blit").stream().filter(d -> (d.color() & 0xFFFFFF) == 0xFF0000).count());
        Thread.sleep(320);
        assertTrue(of(mc.frame(0).draws, "blit").isEmpty());
        assertTrue(texts(draws).stream().noneMatch(t -> t.startsWith("Press")));
        place("oak_door");
        run(1);
        assertTrue(texts(mc.frame(0).draws).stream().anyMatch(t -> t.startsWith("Press")));
    }
}

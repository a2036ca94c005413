// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.StandInHost;
import net.minecraftforge.network.simple.SimpleChannel;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    // Sky light 15 and no block light: the stand-in levels have no light engine.
    private static final int LIGHT = 0xF00000;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public HitResult f_91077_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Font f_91062_ = new Font();
    public final Window window = new Window();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final ModelManager modelManager = new ModelManager();
    public final SoundManager soundManager = new SoundManager();
    public ClientPacketListener connection;
    public Overlay overlay;
    public boolean windowActive = true, paused;
    public float partialTick, frameTime = 1;
    public double mouseX, mouseY;
    public final List<InteractionHand> handsDrawn = new ArrayList<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private ServerPlayer server;

    public static Minecraft m_91087_() {
        // Creates the instance on first call, where Minecraft's getInstance returns the one made
        // at startup.
        if (instance == null) instance = new Minecraft();
        return instance;
    }
    /**
     * Sets the screen without calling removed on the old one, and a null screen with no level
     * opens no title screen, unlike Minecraft.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // Paused is fixed here from the screen alone, where Minecraft recomputes it each frame and
        // pauses only a single-player game not opened to LAN.
        paused = screen != null && screen.m_7043_();
        f_91067_.grabbed = screen == null && windowActive;
        if (screen == null) return;
        KeyMapping.releaseAll();
        screen.init(this, window.m_85445_(), window.m_85446_());
    }
    public boolean m_91302_() { return windowActive; }
    public boolean m_91104_() { return paused; }
    public Overlay m_91265_() { return overlay; }
    public Window m_91268_() { return window; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public ModelManager m_91304_() { return modelManager; }
    public SoundManager m_91106_() { return soundManager; }
    public ClientPacketListener m_91403_() { return connection; }
    /**
     * Gives 0 while paused, where Minecraft gives the partial tick held from the moment it paused.
     */
    public float getPartialTick() { return paused ? 0 : partialTick; }
    /**
     * Returns a field of its own, 1 unless set and apart from partialTick, where Minecraft returns
     * the timer's partial tick here.
     */
    public float m_91297_() { return frameTime; }

    // Joins the integrated client to a server player: a level over the player's level and a LocalPlayer mirroring it.
    public LocalPlayer connect(ServerPlayer player) {
        if (f_91074_ != null) disconnect();
        server = player;
        f_91073_ = new ClientLevel(player.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, player);
        f_91073_.m_7967_(f_91074_);
        mirrorPlayers();
        f_91072_ = new MultiPlayerGameMode();
        connection = new ClientPacketListener();
        SimpleChannel.clientPlayer = player;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(f_91074_));
        m_91152_(null);
        return f_91074_;
    }
    public void disconnect() {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        SimpleChannel.clientPlayer = null;
        server = null; f_91074_ = null; f_91073_ = null; f_91072_ = null; connection = null; f_91077_ = null;
        m_91152_(null);
    }
    public void focus(boolean active) {
        windowActive = active;
        f_91067_.grabbed = active && f_91080_ == null;
    }

    // One client tick: the screen, the crosshair pick, vanilla attack/use, the level and particles, between START and END.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) {
            f_91073_.syncBlocks();
            f_91073_.syncEntities();
            mirrorPlayers();
            pick();
            if (f_91080_ == null && overlay == null) handleKeybinds();
            if (!paused) {
                f_91073_.tick();
                f_91061_.tick();
                server.m_6034_(f_91074_.m_20185_(), f_91074_.m_20186_(), f_91074_.m_20189_());
                server.m_146922_(f_91074_.m_146908_());
                server.m_146926_(f_91074_.m_146909_());
                server.m_6858_(f_91074_.m_20142_());
                server.setShiftKeyDown(f_91074_.m_6144_());
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
    // The other players of the server player's level, each mirrored by a RemotePlayer in the client level.
    private void mirrorPlayers() {
        for (Player other : server.m_9236_().m_6907_())
            if (other != server && !(f_91073_.m_6815_(other.m_19879_()) instanceof RemotePlayer)) f_91073_.m_7967_(new RemotePlayer(f_91073_, other));
        for (Entity entity : f_91073_.entities())
            if (entity instanceof RemotePlayer remote && (remote.mirror.m_213877_() || remote.mirror.m_9236_() != server.m_9236_())) remote.m_146870_();
    }
    /**
     * Entities are hit out to the same 4.5 blocks as blocks, by their plain box and with no
     * pickable or spectator check, where Minecraft gives entities a shorter reach outside
     * creative.
     */
    private void pick() {
        Vec3 eye = new Vec3(f_91074_.m_20185_(), f_91074_.m_20188_(), f_91074_.m_20189_());
        Vec3 to = eye.m_82549_(f_91074_.m_20154_().m_82490_(4.5));
        f_91077_ = f_91073_.m_45547_(new ClipContext(eye, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
        double best = f_91077_.m_6662_() == HitResult.Type.MISS ? Double.MAX_VALUE : eye.m_82557_(f_91077_.m_82450_());
        for (Entity entity : f_91073_.entities()) {
            if (entity == f_91074_) continue;
            Vec3 hit = entity.m_20191_().m_82371_(eye, to).orElse(null);
            if (hit != null && eye.m_82557_(hit) < best) { best = eye.m_82557_(hit); f_91077_ = new EntityHitResult(entity, hit); }
        }
    }
    /**
     * A use click that no mod takes records an interaction and a swing for each hand in turn,
     * where Minecraft stops at the first hand whose use succeeds.
     */
    private void handleKeybinds() {
        while (f_91066_.f_92096_.m_90859_()) click(f_91066_.f_92096_, InteractionHand.MAIN_HAND, "attack");
        while (f_91066_.f_92095_.m_90859_()) for (InteractionHand hand : InteractionHand.values()) if (click(f_91066_.f_92095_, hand, "use")) break;
    }
    // Returns true when a mod took the click.
    private boolean click(KeyMapping key, InteractionHand hand, String kind) {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(key, hand);
        boolean taken = MinecraftForge.EVENT_BUS.post(event);
        if (!taken) f_91072_.interactions.add(new MultiPlayerGameMode.Interaction(kind, f_91077_, hand));
        if (!taken || event.shouldSwingHand()) f_91074_.swing(hand);
        return taken;
    }

    // Input as the window reports it: an open screen gets it first, otherwise it sets the key mappings.
    public void key(int key, boolean down) {
        if (down && f_91080_ != null && f_91080_.m_7920_(key, 0, 0)) return;
        if (f_91080_ == null || !down) KeyMapping.set(InputConstants.Type.KEYSYM, key, down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
    }
    public void mouse(int button, boolean down, double x, double y) {
        mouseX = x; mouseY = y;
        int action = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, 0))) return;
        if (f_91080_ != null) { if (down ? f_91080_.mouseClicked(x, y, button) : f_91080_.m_6348_(x, y, button)) return; }
        else if (f_91067_.grabbed || !down) KeyMapping.set(InputConstants.Type.MOUSE, button, down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, 0));
    }

    // One render frame between RenderTickEvent START and END: the camera at the player's eye and the field of view; every
    // entity of the level through its renderer (the local player only in third person), relative to the camera; the
    // particles; in first person each hand's item that RenderHandEvent leaves; the vanilla overlays with their Pre and Post
    // events (a drawn one leaves an "overlay" record), then the screen. Returns what the GUI recorded.
    public GuiGraphics frame(float partial) {
        partialTick = partial;
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partial));
        GuiGraphics gui = new GuiGraphics();
        handsDrawn.clear();
        if (f_91074_ != null) {
            boolean firstPerson = f_91066_.m_92176_().m_90612_();
            Camera camera = f_91063_.m_109153_();
            camera.setup(at(f_91074_, partial).m_82520_(0, f_91074_.m_20192_(), 0), f_91074_.m_146908_(), f_91074_.m_146909_());
            f_91063_.fovModifier = f_91074_.fovModifier();
            MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109900_(new HashMap<>(), new BufferBuilder(256));
            for (Entity entity : f_91073_.entities()) {
                EntityRenderer<Entity> renderer = renderer(entity);
                if (renderer == null || entity == f_91074_ && firstPerson) continue;
                Vec3 offset = at(entity, partial).m_82546_(camera.m_90583_());
                PoseStack pose = new PoseStack();
                pose.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
                renderer.m_7392_(entity, Mth.m_14179_(partial, entity.prevYRot, entity.m_146908_()), partial, pose, buffers, LIGHT);
            }
            buffers.m_109911_();
            f_91061_.render(camera, partial);
            if (firstPerson) for (InteractionHand hand : InteractionHand.values()) {
                if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, f_91074_.m_21120_(hand)))) continue;
                handsDrawn.add(hand);
                boolean left = (hand == InteractionHand.MAIN_HAND) == (f_91074_.m_5737_() == HumanoidArm.LEFT);
                itemRenderer.m_269491_(f_91074_, f_91074_.m_21120_(hand), left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                        left, new PoseStack(), buffers, f_91073_, LIGHT, OverlayTexture.f_118083_, f_91074_.m_19879_());
            }
            buffers.m_109911_();
            if (!f_91066_.f_92062_) for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(gui, partial, overlay.type()))) continue;
                // Only a record naming the overlay is added; nothing of the overlay itself is
                // drawn.
                gui.draws.add(new GuiGraphics.Draw("overlay", overlay.type().id(), 0, 0, 0, 0, -1));
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui, partial, overlay.type()));
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(gui, (int) mouseX, (int) mouseY, partial);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partial));
        return gui;
    }
    private static Vec3 at(Entity entity, float partial) {
        return new Vec3(Mth.m_14139_(partial, entity.f_19790_, entity.m_20185_()), Mth.m_14139_(partial, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partial, entity.f_19792_, entity.m_20189_()));
    }
    // Players draw through the renderer of their skin, other entities through the one registered for their type, if any.
    @SuppressWarnings("unchecked")
    private EntityRenderer<Entity> renderer(Entity entity) {
        if (entity instanceof AbstractClientPlayer player) return (EntityRenderer<Entity>) (EntityRenderer<?>) StandInHost.SKINS.get(player.m_108564_());
        EntityRendererProvider<?> provider = StandInHost.renderers == null ? null : StandInHost.renderers.getRenderers().get(entity.m_6095_());
        return provider == null ? null : (EntityRenderer<Entity>) renderers.computeIfAbsent(entity.m_6095_(), type -> provider.create(new EntityRendererProvider.Context()));
    }
}

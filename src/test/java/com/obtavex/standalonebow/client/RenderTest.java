package com.obtavex.standalonebow.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import com.obtavex.standalonebow.*;
import com.obtavex.standalonebow.client.mixin.*;
import com.obtavex.standalonebow.mixin.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.StandInHost;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.*;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class RenderTest {
    static final int LIGHT = 0x500050;
    static Minecraft mc;
    static ClientLevel level;
    static LocalPlayer me;
    static ItemStack bow;

    @BeforeAll static void boot() { StandInHost.load(Dist.CLIENT); mc = Minecraft.m_91087_(); }

    @BeforeEach void world() {
        mc.f_91073_ = level = new ClientLevel(Level.f_46428_);
        mc.f_91074_ = me = new LocalPlayer(level, "me");
        level.m_7967_(me);
        mc.f_91067_.grabbed = true;
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON;
        bow = new ItemStack(StandaloneBow.BOW.get());
        bow.m_41784_().m_128405_("AmmoCount", 1);
        me.m_150109_().m_6836_(0, bow);
    }

    @AfterEach void leave() { mc.f_91066_.f_92095_.setDown(false); ticks(8); mc.f_91074_ = null; mc.f_91073_ = null; }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) { level.advanceTime(); level.tick(); MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }
    }

    static void aim(boolean on) { mc.f_91066_.f_92095_.setDown(on); ticks(30); }

    static PoseStack pose;

    static MultiBufferSource.BufferSource source() { MultiBufferSource.DRAWN.clear(); mc.itemRenderer.rendered.clear(); pose = new PoseStack(); return MultiBufferSource.m_109900_(new HashMap<>(), new BufferBuilder(256)); }

    static List<BufferBuilder.Vertex> drawn(MultiBufferSource.BufferSource src, String texture) {
        src.m_109911_();
        assertEquals(0, pose.depth());
        return v(texture);
    }

    static List<BufferBuilder.Vertex> v(String texture) {
        return MultiBufferSource.DRAWN.stream().filter(d -> d.type().texture().m_135815_().contains(texture)).flatMap(d -> d.vertices().stream()).toList();
    }

    static List<BufferBuilder.Vertex> item(ItemStack stack, ItemDisplayContext context, String texture) {
        MultiBufferSource.BufferSource src = source();
        mc.m_91291_().m_269491_(me, stack, context, false, pose, src, level, LIGHT, 0, 0);
        return drawn(src, texture);
    }

    static Vector3f at(BufferBuilder.Vertex v) { return new Vector3f(v.x, v.y, v.z); }

    static float cant(List<BufferBuilder.Vertex> v) {
        Vector3f body = at(v.get(6)).sub(at(v.get(0))), sight = at(v.get(30)).sub(at(v.get(24)));
        assertEquals(sight.z, body.z, 1e-5);
        return (float) Math.toDegrees(Math.atan2(body.y, body.x) - Math.atan2(sight.y, sight.x));
    }

    @Test void r1BowDrawsBakedModelsAndCantsAboutTheSightInFirstPerson() {
        item(bow, ItemDisplayContext.GUI, "nocked");
        assertEquals("special/gun/compound_bow_gui", ((net.minecraft.client.resources.model.ModelManager.Model) mc.itemRenderer.rendered.get(1).model()).id().m_135815_());
        assertTrue(item(bow, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, "nocked").isEmpty());
        assertEquals("special/gun/compound_bow", ((net.minecraft.client.resources.model.ModelManager.Model) mc.itemRenderer.rendered.get(1).model()).id().m_135815_());
        ticks(20);
        List<BufferBuilder.Vertex> still = item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "compound_bow_nocked_normal");
        assertEquals(0, cant(still), 1e-3);
        aim(true);
        List<BufferBuilder.Vertex> aimed = item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "compound_bow_nocked_normal");
        assertEquals(BowAimCant.angle(1), cant(aimed), 1e-3);
        assertNotEquals(at(still.get(0)), at(aimed.get(0)));
    }

    static long bright(List<BufferBuilder.Vertex> v) { return v.stream().filter(x -> x.light == 15728880 && x.color == -1).count(); }

    @Test void r1BonesShowByActionSightIsBrightArmsAreThePlayersAndTipIsCaptured() {
        ticks(20);
        List<BufferBuilder.Vertex> idle = item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "nocked");
        assertEquals(5 * 24, idle.size());
        assertEquals(48, bright(idle));
        assertEquals(4 * 24, v("wide/steve").size());
        BowClient.animate("reload", 20);
        assertEquals(4 * 24, item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "nocked").size());
        BowClient.animate("idle", 0);
        bow.m_41784_().m_128405_("AmmoCount", 0);
        assertEquals(3 * 24, item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "nocked").size());
        assertNull(BowLaunchVisual.recentTip());
        bow.m_41784_().m_128405_("AmmoCount", 1);
        BowClient.animate("hold_fire", 0);
        item(bow, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, "nocked");
        for (int i = 0; i < 4; i++) { assertNotNull(BowLaunchVisual.recentTip()); level.advanceTime(); }
        assertNotNull(BowLaunchVisual.recentTip());
        level.advanceTime();
        assertNull(BowLaunchVisual.recentTip());
    }
}

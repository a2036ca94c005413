/*
 * Draws the bow's HUD from two Forge overlay events. Before the vanilla crosshair, it cancels that
 * crosshair while BowClient.bridge() reports a bow in the main hand, and may draw a small dot
 * instead. After the hotbar, it draws an interact prompt, a fading hit marker, a draw-progress bar
 * and an ammo panel. Both handlers return early when there is no player or no bridge. Each frame
 * the hit marker reads the timestamps that BowImpactEffects records, the bar reads BowClient's
 * hold time, and the ammo panel reads counts from the bridge and BowAmmoCounts.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.ArrowSelection;
import com.obtavex.standalonebow.BowStats;
import com.obtavex.standalonebow.GunEnchantmentHelper;
import com.obtavex.standalonebow.ModEnchantments;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "tacticalmilitarybow",
        value = Dist.CLIENT
)
public final class BowHud {
    public static final BowDynamicCrosshair CROSSHAIR = new BowDynamicCrosshair();
    /**
     * These format the loaded and reserve counts each frame, as two separate instances built with
     * different arguments.
     */
    private static final BowCounterText LOADED_TEXT = new BowCounterText(3);
    private static final BowCounterText RESERVE_TEXT = new BowCounterText(4);

    private BowHud() {
    }

    @SubscribeEvent
    public static void crosshair(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || BowClient.bridge() == null || !BowClient.bridge().isBow(minecraft.f_91074_.m_21205_())) {
            return;
        }

        // The vanilla crosshair is cancelled whenever a bow is held, so in third person or while
        // aiming past 0.5 no crosshair shows at all.
        event.setCanceled(true);
        // A 2x2 dot is drawn only while the camera is in first person and aim is at most 0.5; past
        // that threshold nothing is drawn here.
        boolean drawDot = minecraft.f_91066_.m_92176_().m_90612_() && !(BowClient.aim(event.getPartialTick()) > 0.5D);
        if (drawDot) {
            int centreX = minecraft.m_91268_().m_85445_() / 2;
            int centreY = minecraft.m_91268_().m_85446_() / 2;
            // Fills a 2x2 box from centre minus 1 to centre plus 1, so on a 320x240 scaled screen
            // it covers 159..161 by 119..121.
            event.getGuiGraphics().m_280509_(centreX - 1, centreY - 1, centreX + 1, centreY + 1, -1);
        }
    }

    @SubscribeEvent
    public static void ammo(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        BowClientBridge bridge = BowClient.bridge();
        // The whole bow HUD is also skipped while the options flag f_92062_ is set.
        if (player == null || bridge == null || minecraft.f_91066_.f_92062_ || !bridge.isBow(player.m_21205_())) {
            return;
        }

        ItemStack stack = player.m_21205_();
        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();

        // The prompt appears only with no screen open and uses the key's current binding name. It
        // is centred horizontally, 25 pixels above the screen centre.
        if (minecraft.f_91080_ == null && BowInteraction.canInteract()) {
            MutableComponent prompt = Component.m_237110_("gui.tacticalmilitarybow.interact", BowKeys.INTERACT.m_90863_());
            graphics.m_280614_(minecraft.f_91062_, prompt, (width - minecraft.f_91062_.m_92852_(prompt)) / 2, height / 2 - 25, 16777045, false);
        }

        long markerTime = System.currentTimeMillis();
        long markerElapsed = BowImpactEffects.markerElapsed(markerTime);
        // The marker shows for 300 ms after the last hit, or after the last kill if one came
        // within 300 ms. Before any hit the timestamps are -1, so elapsed is huge and the marker
        // stays hidden.
        if (markerElapsed >= 0L && markerElapsed <= 300L) {
            graphics.m_280262_();
            float markerX = width / 2.0F - 8.0F;
            float markerY = height / 2.0F - 8.0F;
            float markerGap = BowImpactEffects.markerSpread(markerTime);
            boolean markerHead = BowImpactEffects.markerHeadshot(markerTime);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Alpha fades linearly with elapsed time, so 150 ms gives 0.5. A headshot zeroes green
            // and blue, which tints the marker red.
            RenderSystem.setShaderColor(1.0F, markerHead ? 0.0F : 1.0F, markerHead ? 0.0F : 1.0F, 1.0F - markerElapsed / 300.0F);
            ResourceLocation marker = new ResourceLocation("tacz", "textures/crosshair/hit/hit_marker.png");
            // The 16x16 texture is drawn as four 8x8 quadrants, each pushed outward by the gap. At
            // width 320 and gap 4, markerX is 152, so the left quadrants span 148..156 and the
            // right ones 164..172, leaving 4 pixels either side of centre 160.
            graphics.m_280163_(marker, (int) (markerX - markerGap), (int) (markerY - markerGap), 0.0F, 0.0F, 8, 8, 16, 16);
            graphics.m_280163_(marker, (int) (markerX + 8.0F + markerGap), (int) (markerY - markerGap), 8.0F, 0.0F, 8, 8, 16, 16);
            graphics.m_280163_(marker, (int) (markerX - markerGap), (int) (markerY + 8.0F + markerGap), 0.0F, 8.0F, 8, 8, 16, 16);
            graphics.m_280163_(marker, (int) (markerX + 8.0F + markerGap), (int) (markerY + 8.0F + markerGap), 8.0F, 8.0F, 8, 8, 16, 16);
            graphics.m_280262_();
            // The shader colour is reset so later HUD draws are not tinted or faded.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();
        }

        // With aim-hides-timers on, the bar shows only when not aiming, or when aim exceeds 0.5
        // and the camera is not in first person.
        boolean timerVisible = !BowClientConfig.AIM_HIDES_TIMERS.get()
                || !BowClient.aiming()
                || BowClient.aim(event.getPartialTick()) > 0.5D && !minecraft.f_91066_.m_92176_().m_90612_();
        if (BowClientConfig.SHOW_TIMERS.get() && timerVisible) {
            float progress = BowStats.progress(BowClient.holdFire());
            // Pulses while the draw is complete.
            int alpha = progress == 1.0F ? (int) (80.0D + 80.0D * Math.sin((player.f_19797_ + event.getPartialTick()) / 2.0F)) : 128;
            int barX = width / 2 - 16;
            int y = height / 2 + 16;
            // The bar is 4 pixels tall and 16 below centre, and 32 pixels wide at full progress,
            // so progress 0.5 fills 16 pixels. Alpha goes into the top byte over white RGB.
            graphics.m_280509_(barX, y, barX + (int) (32.0F * progress), y + 4, alpha << 24 | 16777215);
        }

        if (!BowClientConfig.SHOW_AMMO.get()) {
            return;
        }

        // The panel is anchored near the bottom right: a width of 400 gives x = 380 - 120 = 260
        // before the configured offsets.
        int ammoX = (int) (width * 0.95D - 120.0D) + BowClientConfig.AMMO_X_OFFSET.get();
        int ammoY = height - 65 + BowClientConfig.AMMO_Y_OFFSET.get();
        String arrowId = ArrowSelection.displayedKind(stack);
        ItemStack arrow = BowAmmoCounts.icon(arrowId);
        // Each push/pop pair scales one element about its own translated origin, so the scale does
        // not leak into the next element. The bow icon is drawn at 1.5x, the names at 0.65x, the
        // arrow icon at 0.75x and the loaded count at 2x.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(ammoX, ammoY - 3, 0.0F);
        graphics.m_280168_().m_85841_(1.5F, 1.5F, 1.0F);
        graphics.m_280480_(stack, 0, 0);
        graphics.m_280168_().m_85849_();
        // A one-pixel-wide, 25-pixel-tall divider separates the bow icon from the text column.
        graphics.m_280509_(ammoX + 29, ammoY - 2, ammoX + 30, ammoY + 23, -2434342);

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(ammoX + 35, ammoY + 18, 0.0F);
        graphics.m_280168_().m_85841_(0.65F, 0.65F, 1.0F);
        graphics.m_280056_(minecraft.f_91062_, stack.m_41786_().getString(), 0, 0, 12105912, true);
        graphics.m_280168_().m_85849_();

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(ammoX + 35, ammoY + 28, 0.0F);
        graphics.m_280168_().m_85841_(0.75F, 0.75F, 1.0F);
        graphics.m_280480_(arrow, 0, 0);
        graphics.m_280168_().m_85849_();
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(ammoX + 49, ammoY + 30, 0.0F);
        graphics.m_280168_().m_85841_(0.65F, 0.65F, 1.0F);
        graphics.m_280056_(minecraft.f_91062_, arrow.m_41786_().getString(), 0, 0, 14342874, true);
        graphics.m_280168_().m_85849_();

        // While reloading and not crouching, the large text becomes the translated reloading label
        // instead of the loaded count, and the reserve count below is skipped.
        boolean reloading = bridge.isReloading(player, stack);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(ammoX + 35, ammoY - 2, 0.0F);
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        graphics.m_280056_(
                minecraft.f_91062_,
                reloading && !player.m_6047_() ? Component.m_237115_("gui.tacticalmilitarybow.reloading").getString() : LOADED_TEXT.get(bridge.ammo(player, stack)),
                0,
                0,
                16777215,
                true
        );
        graphics.m_280168_().m_85849_();

        if (reloading && !player.m_6047_()) {
            return;
        }

        int reserve = BowAmmoCounts.reserve(player, arrowId);
        // Reserve shows 9999 instead of the counted arrows for creative players, for stacks whose
        // tag has IgnoreAmmo set, or for the "normal" arrow kind when the stack has the mod's
        // INFINITY enchantment at level 1 or more.
        boolean ignored = player.m_7500_()
                || stack.m_41783_() != null && stack.m_41783_().m_128471_("IgnoreAmmo")
                || arrowId.equals("normal") && GunEnchantmentHelper.level(stack, ModEnchantments.INFINITY) > 0;
        graphics.m_280056_(minecraft.f_91062_, ignored ? "9999" : RESERVE_TEXT.get(reserve), ammoX + 73, ammoY - 2, 12105912, true);
    }
}

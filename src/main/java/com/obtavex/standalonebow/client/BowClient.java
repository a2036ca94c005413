/*
 * The client-side controller for the compound bow, run once per client tick. Each tick reads key
 * state and player state and updates static fields for aim weight, charge count, the current
 * animation clip, draw lock and sway. Changes in aiming, charging and reloading are passed on
 * through the BowClientBridge set by install, and other client code reads the results through the
 * static accessors, which blend aim and sway with the partial tick. Event handlers also hide the
 * offhand first-person hand, cancel vanilla attack/use triggers while the main hand holds a bow,
 * and narrow the FOV by up to 40 percent as aim rises.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowStats;
import com.obtavex.standalonebow.CompoundBowItem;
import com.obtavex.standalonebow.client.pose.TwoHandedPose;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT)
public final class BowClient {
    /**
     * Null until install runs; until then the tick treats the player as holding no bow and remote
     * aim is not updated.
     */
    private static BowClientBridge bridge;
    /**
     * Compared by item with the current main-hand stack to detect a swap to a different bow.
     */
    private static ItemStack held = ItemStack.f_41583_;
    private static boolean aiming;
    private static boolean charging;
    private static float aim;
    private static float previousAim;
    /**
     * Goes up on every animate call, including one that repeats the current clip name.
     */
    private static long revision;
    private static String action = "idle";
    /**
     * A float because each tick it drops by the bow's animation speed, which need not be a whole
     * number.
     */
    private static float actionTicks;
    /**
     * equip resets it on a swap or when no bow is held. tick advances it by the bow's draw timer,
     * and while drawing() is true, aiming, charging and the attack reload are all blocked.
     */
    private static final BowDrawLock DRAW_LOCK = new BowDrawLock();

    public static boolean drawing() { return DRAW_LOCK.drawing(); }

    private static int selectedSlot = -1;
    private static boolean attackHeld;
    /**
     * Goes up by one per charging tick up to BowStats.MAX_CHARGE, goes down by one per tick
     * otherwise, and is reset to zero by a shot or on leaving the game.
     */
    private static int holdFire;
    private static float fallSway, previousFallSway, sprintIntensity;

    public static int holdFire() { return holdFire; }

    public static boolean charging() { return charging; }

    public static float sprintIntensity() { return sprintIntensity; }

    public static float fallSway(float partial) {
        // Blends the previous and current sway by the partial tick, then halves the result.
        return Mth.m_14179_(partial, previousFallSway, fallSway) / 2;
    }
    // Previous and current aim weight of each remote player.
    private static final Map<Player, float[]> remoteAim = new WeakHashMap<>();

    public static final TwoHandedPose POSE = new TwoHandedPose();

    private BowClient() {}

    public static void install(BowClientBridge integration) {
        // Throws NullPointerException on null, so bridge can only be cleared by never installing
        // it.
        bridge = Objects.requireNonNull(integration);
    }

    /** Hide the offhand first-person hand while the compound bow owns it. */
    @SubscribeEvent
    public static void renderHand(
        RenderHandEvent event
    ) {
        if (BowHandVisibility.hide(
            event.getHand() == InteractionHand.OFF_HAND,
            event.getItemStack().m_41720_() instanceof CompoundBowItem)) {
            event.setCanceled(true);
        }
    }

    public static BowClientBridge bridge() { return bridge; }
    /**
     * Linear blend between ticks: with previousAim 0.4, aim 0.6 and partial 0.5 the result is 0.5.
     */
    public static float aim(float partialTick) { return Mth.m_14179_(partialTick, previousAim, aim); }
    public static boolean aiming() { return aiming; }

    /** A player's interpolated aim weight. */
    public static float aim(Player player, float partialTick) {
        if (player == Minecraft.m_91087_().f_91074_) {
            return aim(partialTick);
        }
        float[] pair = remoteAim.get(player);
        // A player not yet seen by the tick has no entry and counts as not aiming.
        return pair == null ? 0 : Mth.m_14179_(partialTick, pair[0], pair[1]);
    }

    public static long revision() { return revision; }
    public static String action() { return action; }

    public static void animate(String next, int ticks) {
        action = next;
        actionTicks = ticks;
        revision++;
    }

    public static void shot(boolean fromAiming) {
        // Plays a 42-tick shot clip, drops the charge count to zero, and notifies the crosshair
        // and recoil.
        animate(fromAiming ? "aim_shoot" : "shoot", 42);
        holdFire = 0;
        BowHud.CROSSHAIR.onGunFired();
        BowRecoil.shot();
    }

    public static void reload() {

        animate("reload", 20);
    }
    /**
     * Ignored while aiming or charging, so inspect cannot interrupt either.
     */
    public static void inspect() { if (!aiming && !charging) animate("inspect", 110); }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Runs once per tick at END so the state of the finished tick is used.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        boolean inGame = BowInputGate.inGame(client.m_91302_(), client.f_91067_.m_91600_(),
            client.f_91080_ == null, client.m_91265_() == null);
        // When not in game, any charge or aim is cancelled through the bridge and a hold_fire clip
        // drops to idle. This also runs while paused, since the pause check comes after it.
        if (!inGame) {
            if (charging && bridge != null) {
                bridge.cancelCharge();
                charging = false;
                holdFire = 0;
            }
            if (aiming && bridge != null) {
                bridge.setAiming(false);
                aiming = false;
            }
            if (action.equals("hold_fire")) animate("idle", 0);
        }
        if (client.m_91104_()) return;
        BowHud.CROSSHAIR.tick();
        // Saved before aim moves further down the tick, so aim(partial) blends from this tick's
        // starting value.
        previousAim = aim;
        Player player = client.f_91074_;
        if (client.f_91073_ == null) {
            remoteAim.clear();
        } else if (bridge != null) {
            for (Player other : client.f_91073_.m_6907_()) {
                if (other == player) continue;
                // Each remote player's weight moves toward 1 or 0 by at most aimSpeed/5 per tick;
                // at aimSpeed 1 that is 0.2, so going from 0 to full aim takes five ticks.
                float[] pair = remoteAim.computeIfAbsent(other, key -> new float[2]);
                pair[0] = pair[1];
                pair[1] = Mth.m_14121_(pair[1], bridge.isBow(other.m_21205_()) && bridge.isAiming(other) ? 1 : 0,
                    (float) bridge.aimSpeed(other.m_21205_()) / 5);
            }
            // Drops entries for players in another level or that have been removed.
            remoteAim.keySet().removeIf(other -> other.m_9236_() != client.f_91073_
                || other.m_213877_());
        }
        ItemStack current = player == null ? ItemStack.f_41583_ : player.m_21205_();
        boolean bow = bridge != null && player != null && player.m_6084_()
            && !player.m_5833_() && bridge.isBow(current);
        // Swapping to a different bow slot plays its equip timer before the bow is usable again.
        if (bow && (held.m_41720_() != current.m_41720_()
            || selectedSlot != player.m_150109_().f_35977_)) {
            // A charge in progress is cancelled before the new bow's draw lock starts.
            if (charging) {
                bridge.cancelCharge();
                charging = false;
            }
            held = current;
            selectedSlot = player.m_150109_().f_35977_;
            DRAW_LOCK.equip();
            animate(bridge.drawAnimationEnabled() ? "draw" : "idle",
                bridge.drawAnimationEnabled() ? 16 : 0);
        }
        if (bow) DRAW_LOCK.tick(bridge.drawTimer(current));
        previousFallSway = fallSway;
        if (player != null) {
            sprintIntensity = Mth.m_14121_(sprintIntensity, player.m_20142_() ? 0.75F : 1, 0.1F);
            // Takes the gap between f_19855_ and the current m_20186_, clamped to [-1, 1], and
            // weakens it as aim rises and as pitch nears ±90. For a gap of 0.5, aim 0 and pitch 45
            // this gives 0.25; with the default sensitivity 0.3 the target is 0.25 * 60 * 0.3 =
            // 4.5, and sway moves toward it by at most 10 per tick.
            float fall = (float) Mth.m_14008_(player.f_19855_ - player.m_20186_(), -1, 1);
            fall *= (1 - aim) * (1 - Mth.m_14154_(player.m_146909_()) / 90);
            fallSway = Mth.m_14121_(fallSway, fall * 60
                * BowClientConfig.SWAY_SENSITIVITY.get().floatValue(), 10);
        }
        boolean attacking = bow && inGame && !drawing() && client.f_91066_.f_92096_.m_90857_();
        // Compared with attackHeld so that only a new press with no arrow loaded starts one
        // reload, not every tick the key is held.
        if (attacking && !attackHeld && !bridge.hasArrow(player, current)) {
            bridge.reload();
        }
        attackHeld = attacking;
        // Each loop drains all queued presses of the key; presses made while not in game or
        // without a bow are consumed and ignored.
        while (BowKeys.RELOAD.m_90859_()) {
            if (bow && inGame) bridge.reload();
        }
        while (BowKeys.INSPECT.m_90859_()) {
            if (bow && inGame) inspect();
        }
        while (BowKeys.INTERACT.m_90859_()) {
            if (bow && inGame) BowInteraction.interact();
        }
        boolean nextAim = bow && inGame && client.f_91066_.f_92095_.m_90857_()
            && !drawing() && !bridge.isReloading(player, current);
        boolean nextCharge = bow && inGame && !drawing() && client.f_91066_.f_92096_.m_90857_()
            && bridge.hasArrow(player, current) && !bridge.isReloading(player, current);
        if (nextAim != aiming) {
            aiming = nextAim;
            if (bridge != null) bridge.setAiming(aiming);
        }
        // Aiming stops sprinting unless the sprint key is held.
        if (aiming && !client.f_91066_.f_92091_.m_90857_()) player.m_6858_(false);
        if (nextCharge != charging) {
            charging = nextCharge;
            if (bridge != null) {
                // BowInputGate decides whether this edge cancels the charge instead of updating it.
                if (BowInputGate.cancelRelease(bow, inGame, !charging && drawing())) {
                    bridge.cancelCharge();
                } else {
                    bridge.setCharging(charging);
                }
            }
        }
        // This tick's charge decides whether holdFire climbs toward the cap or falls toward zero.
        if (charging) holdFire = Math.min(BowStats.MAX_CHARGE, holdFire + 1);
        else holdFire = Math.max(0, holdFire - 1);
        // Without a bow, aim falls at a fixed 0.2 per tick.
        aim = Mth.m_14121_(aim, aiming ? 1 : 0, bow ? (float) bridge.aimSpeed(current) / 5 : 0.2F);
        if (!bow) {
            held = ItemStack.f_41583_;
            holdFire = 0;
            selectedSlot = -1;
            actionTicks = 0;
            action = "idle";
            DRAW_LOCK.equip();
            // previousAim is zeroed as well, so the next frame does not blend from an old aim
            // value.
            previousAim = aim = 0;
            return;
        }
        held = current;
        // Starting to aim cuts a draw or inspect clip short.
        if (aiming && (action.equals("draw") || action.equals("inspect"))) animate("idle", 0);
        if (charging) {
            if (!action.equals("hold_fire")) animate("hold_fire", 0);
        } else if (action.equals("hold_fire")) {
            animate("idle", 0);
        } else if (actionTicks > 0) {
            // Inspect always runs at normal speed; other clips follow the bow's animation speed.
            float step = action.equals("inspect") ? 1 : bridge.animationSpeed(current);
            // A 20-tick reload at animation speed 2 loses 2 per tick and ends after 10 ticks, then
            // falls back to idle.
            actionTicks = Math.max(0, actionTicks - step);
            if (actionTicks == 0) animate("idle", 0);
        }
        if (actionTicks == 0 && !charging) {
            // Once no timed clip runs and nothing is charging, the resting clip is sprint while
            // sprinting and not aiming (if the config allows), or idle otherwise.
            String base = BowClientConfig.SPRINT_ANIMATION.get() && player.m_20142_() && !aiming
                ? "sprint" : "idle";
            if (!action.equals(base)) animate(base, 0);
        }
    }

    /** Swallow vanilla attack/use interactions while a bow is held in the main hand. */
    @SubscribeEvent
    public static void interaction(
        InputEvent.InteractionKeyMappingTriggered event
    ) {
        Minecraft client = Minecraft.m_91087_();
        // Vanilla interactions go through unchanged while a screen is open or the main hand holds
        // no bow.
        if (bridge == null
            || client.f_91074_ == null
            || client.f_91080_ != null
            || !bridge.isBow(client.f_91074_.m_21205_())) return;
        event.setCanceled(true);
        event.setSwingHand(false);
    }

    /** True when the crosshair rests on an interactable block or an item frame. */
    private static boolean lookingAtInteractable() {
        HitResult hit = Minecraft.m_91087_().f_91077_;
        if (hit instanceof BlockHitResult blockHit && Minecraft.m_91087_().f_91073_ != null) {
            BlockState state = Minecraft.m_91087_().f_91073_.m_8055_(blockHit.m_82425_());
            if (state.m_60713_(Blocks.f_50166_) || state.m_60713_(Blocks.f_50376_)) return false;
            return state.m_60734_() instanceof EntityBlock
                || state.m_60713_(Blocks.f_50091_)
                || state.m_204336_(BlockTags.f_13103_)
                || state.m_204336_(BlockTags.f_13036_)
                || state.m_204336_(Tags.Blocks.CHESTS)
                || state.m_204336_(Tags.Blocks.FENCE_GATES);
        }
        return hit instanceof EntityHitResult entityHit
            && entityHit.m_82443_() instanceof ItemFrame;
    }

    @SubscribeEvent
    public static void fov(ComputeFovModifierEvent event) {
        if (bridge != null && bridge.isBow(event.getPlayer().m_21205_())) {
            // At full aim strength is 0.4, so the FOV modifier is multiplied by 0.6. The weight is
            // always the local player's aim, whichever player the event names.
            float strength = 0.4F * aim(Minecraft.m_91087_().getPartialTick());
            event.setNewFovModifier(event.getNewFovModifier() * (1 - strength));
        }
    }
}

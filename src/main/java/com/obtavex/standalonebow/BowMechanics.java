/*
 * Runs the server side of a held compound bow: client inputs start a charge or a reload, each
 * player tick advances reloads and animation tags, and release turns a finished charge into a
 * spawned arrow. Per-player data lives in static maps keyed by player UUID. STATES holds the
 * active charge or reload, TIMINGS the gate timing, AIMING the aim flag, SHOTS a shot counter and
 * LAST_SYNC the last state sent. A charge must begin with press before release can fire. Every
 * change goes through sync, which sends a State message only when it differs from the last one
 * sent.
 */
package com.obtavex.standalonebow;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

public final class BowMechanics {
    /**
     * Holds the active charge or reload for a player. While an entry exists, press and reload
     * refuse to start another, until cancel or release removes it.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    private static final Map<UUID, BowTiming> TIMINGS = new HashMap<>();
    private static final Map<UUID, Boolean> AIMING = new HashMap<>();
    private static final Map<UUID, Integer> SHOTS = new HashMap<>();
    /**
     * Holds the last State sent per player so sync can skip duplicates; the tracking handler sends
     * without consulting it.
     */
    private static final Map<UUID, BowNetwork.State> LAST_SYNC = new HashMap<>();

    /**
     * Charging and reloading are reported only while the stored State still matches the player.
     * Charge is read from the timing gate only while charging. Ammo is the held bow's AmmoCount
     * clamped at zero, or 0 for any other held item.
     */
    public static BowNetwork.State snapshot(ServerPlayer player) {
        State state = STATES.get(player.m_20148_());
        boolean valid = state != null && state.matches(player);
        return new BowNetwork.State(player.m_19879_(), AIMING.getOrDefault(player.m_20148_(), false), valid && !state.reloading, valid && state.reloading, valid && !state.reloading ? timing(player).charge(player.m_9236_().m_46467_()) : 0f, player.m_21205_().m_41720_() instanceof CompoundBowItem ? Math.max(0, player.m_21205_().m_41784_().m_128451_("AmmoCount")) : 0,
                SHOTS.getOrDefault(player.m_20148_(), 0));
    }

    private static void sync(ServerPlayer player) {
        BowNetwork.State state = snapshot(player);
        // Map.put returns the previous value, so the first call (previous null) always sends, and
        // later calls send only when some field changed.
        if (!state.equals(LAST_SYNC.put(player.m_20148_(), state))) BowNetwork.sync(player, state);
    }

    /**
     * Creates the timing object on first use; logout and server stop discard it.
     */
    private static BowTiming timing(ServerPlayer player) {
        return TIMINGS.computeIfAbsent(player.m_20148_(), id -> new BowTiming());
    }

    public static void aim(ServerPlayer player, boolean aiming) {
        // Starting to aim is refused when the player can't use the bow, but stopping is always
        // accepted. Repeating the current value returns early, so no message is sent.
        if (aiming && !eligible(player)) return;
        if (AIMING.getOrDefault(player.m_20148_(), false) == aiming) return;
        AIMING.put(player.m_20148_(), aiming);
        sync(player);
    }

    /**
     * Records what the player held when a charge or reload began, so later ticks can detect a
     * swap.
     */
    private static final class State {
        final ItemStack stack;
        final int slot;
        final long started;
        final boolean reloading;

        State(ServerPlayer player, boolean reload) {
            stack = player.m_21205_();
            slot = player.m_150109_().f_35977_;
            started = player.m_9236_().m_46467_();
            reloading = reload;
        }

        boolean matches(ServerPlayer player) {
            // The stack is compared by reference, so changing the selected slot or replacing the
            // stack with an equal copy ends the action.
            return player.m_6084_() && !player.m_5833_() && player.m_21205_() == stack && player.m_150109_().f_35977_ == slot && stack.m_41720_() instanceof CompoundBowItem;
        }
    }

    /**
     * Requires a live, non-spectator player holding a compound bow, with no shield in the off
     * hand.
     */
    private static boolean eligible(ServerPlayer player) {
        return player.m_6084_() && !player.m_5833_() && player.m_21205_().m_41720_() instanceof CompoundBowItem && !(player.m_21211_().m_41720_() instanceof ShieldItem);
    }

    public static void press(ServerPlayer player) {
        if (!eligible(player)) return;
        // A second press during an active charge or reload is ignored.
        if (STATES.containsKey(player.m_20148_())) return;
        // An empty bow turns the press into a reload attempt; creative-mode players skip this and
        // may charge with nothing loaded.
        if (!CompoundBowItem.hasAmmo(player.m_21205_()) && !player.m_7500_()) {
            reload(player, true);
            return;
        }
        // The timing gate may reject the press, in which case no state is stored.
        if (!timing(player).press(player.m_9236_().m_46467_())) return;
        STATES.put(player.m_20148_(), new State(player, false));
        sync(player);
    }

    public static void reload(ServerPlayer player, boolean begin) {
        // A false begin flag cancels whatever is active, including a charge.
        if (!begin) {cancel(player); return;}
        // A reload starts only when the bow is empty, an arrow can be found and nothing else is
        // active.
        if (eligible(player) && player.m_21205_().m_41784_().m_128451_("AmmoCount") < 1 && !ammo(player).m_41619_() && !STATES.containsKey(player.m_20148_())) {
            // The interval is the base RELOAD_INTERVAL of 16 ticks after enchantment adjustment.
            if (!timing(player).reload(player.m_9236_().m_46467_(), GunEnchantmentHelper.getReloadInterval(player.m_21205_(), BowStats.RELOAD_INTERVAL))) return;
            STATES.put(player.m_20148_(), new State(player, true));
            sync(player);
        }
    }

    public static void cancel(ServerPlayer player) {
        timing(player).cancel();
        // The timing is reset in every case, but a message is sent only when a state was actually
        // removed.
        if (STATES.remove(player.m_20148_()) != null) sync(player);
    }

    /**
     * Finds the next arrow to load without taking it. The quiver is tried first, then inventory
     * slots in order, where an empty selection matches any accepted arrow. Creative-mode players
     * get the item for the selection.
     */
    private static ItemStack ammo(ServerPlayer player) {
        String selected = player.m_21205_().m_41784_().m_128461_("SelectedArrowType");
        ItemStack quiverAmmo = QuiverStorage.bowAmmo(player, false, selected);
        if (!quiverAmmo.m_41619_()) return quiverAmmo;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (TacticalArrowItem.accepts(stack) && (selected.isEmpty() || TacticalArrowItem.kind(stack).equals(selected))) return stack;
        }
        if (player.m_7500_()) return ArrowSelection.item(selected);
        // Precedence groups this as (a selection other than normal) or (no Infinity), and either
        // of those yields EMPTY. Only an Infinity bow with an empty or normal selection gets a
        // normal arrow.
        return !selected.isEmpty() && !selected.equals("normal") || GunEnchantmentHelper.level(player.m_21205_(), ModEnchantments.INFINITY) <= 0 ? ItemStack.f_41583_ : ArrowSelection.item("normal");
    }
    private static void consumeAmmo(ServerPlayer player) {
        // Nothing is used up for creative-mode players, or when Infinity applies to a normal
        // arrow; learning the arrow's kind here calls ammo again.
        if (player.m_7500_() || GunEnchantmentHelper.level(player.m_21205_(), ModEnchantments.INFINITY) > 0 && TacticalArrowItem.kind(ammo(player)).equals("normal")) return;
            String selected = player.m_21205_().m_41784_().m_128461_("SelectedArrowType");
            // When the quiver lookup with its take flag set returns an arrow, the inventory is
            // left alone.
            if (!QuiverStorage.bowAmmo(player, true, selected).m_41619_()) return;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (TacticalArrowItem.accepts(stack) && (selected.isEmpty() || TacticalArrowItem.kind(stack).equals(selected))) {
                // Takes one item from the first matching slot, using the same search order and
                // match rule as ammo.
                stack.m_41774_(1);
                return;
            }
        }
    }

    /**
     * Fires only from a charging state. Each failed check calls cancel, which clears the state and
     * resets the timing without firing.
     */
    public static void release(ServerPlayer player) {
        State state = STATES.get(player.m_20148_()); if (state == null || state.reloading) return;
        long elapsed = player.m_9236_().m_46467_() - state.started;
        // Firing underwater needs either the config option or the ATLANTIC_SHOOTER enchantment.
        if (eligible(player) && player.m_5842_() && !Config.COMMON.underwaterFiring.get() && GunEnchantmentHelper.level(state.stack, ModEnchantments.ATLANTIC_SHOOTER) == 0) {
            cancel(player); return;
        }
        // Aborts on any of these: a changed slot or stack, a charge shorter than
        // MIN_RELEASE_CHARGE (7 ticks), an active item cooldown, or an empty bow outside creative
        // mode.
        if (!state.matches(player) || !eligible(player) || elapsed < BowStats.MIN_RELEASE_CHARGE || player.m_36335_().m_41519_(state.stack.m_41720_()) || !CompoundBowItem.hasAmmo(state.stack) && !player.m_7500_()) {
            cancel(player); return;
        }
        // A bow still in its draw animation (IsDrawing, set each tick by updateAnimatedTags)
        // cannot fire.
        if (state.stack.m_41784_().m_128471_("IsDrawing")) { cancel(player); return; }
        float charge = timing(player).release(player.m_9236_().m_46467_());
        // The state is removed before spawning, so no early return below leaves a stale charge
        // behind.
        STATES.remove(player.m_20148_());
        if (charge <= 0f) { sync(player); return; }
        BowArrowEntity arrow = new BowArrowEntity(StandaloneBow.ARROW.get(), player.m_9236_());
        // A creative-mode shot from an empty bow takes its ArrowType from whatever ammo would
        // supply.
        if (player.m_7500_() && !CompoundBowItem.hasAmmo(state.stack)) state.stack.m_41784_().m_128359_("ArrowType", TacticalArrowItem.kind(ammo(player)));
        arrow.prepare(player, state.stack, charge);
        int reclaimed = GunEnchantmentHelper.level(state.stack, ModEnchantments.RECLAIMED);
        // The roll bound is 4 minus the level clamped to 1..2. Level 1 rolls nextInt(3), level 2
        // or more rolls nextInt(2), and level 0 passes 0 without rolling.
        boolean consumed = !player.m_7500_() && !state.stack.m_41784_().m_128471_("IgnoreAmmo")
                && BowEnchantmentRules.consumeLoadedArrow(reclaimed, reclaimed == 0 ? 0 : player.m_217043_().m_188503_(4 - Mth.m_14045_(reclaimed, 1, 2)));
        arrow.setRecoverable(ArrowProfile.recoverable(
                TacticalArrowItem.loadedKind(state.stack), consumed, player.m_7500_(),
                state.stack.m_41783_().m_128471_("IgnoreAmmo"),
                GunEnchantmentHelper.level(state.stack, ModEnchantments.INFINITY) > 0));
        // Advances the arrow one tick before it is added to the world.
        arrow.m_8119_();
        // An arrow already removed by its first tick still counts as a shot
        if (!arrow.m_213877_() && !player.m_9236_().m_7967_(arrow)) {sync(player); return;}
        // The SHOT_INTERVAL cooldown of 10 ticks is set only after the arrow exists; a failed
        // spawn above returns without it.
        player.m_36335_().m_41524_(state.stack.m_41720_(), BowStats.SHOT_INTERVAL);
        if (!player.m_7500_() && !state.stack.m_41784_().m_128471_("IgnoreAmmo") && consumed) {
            // Spends the loaded arrow, then at once loads the next one if any is found. AmmoCount
            // then goes 1 to 0 and back to 1, so no reload is needed while arrows remain.
            state.stack.m_41784_().m_128405_("AmmoCount", Math.max(0, state.stack.m_41784_().m_128451_("AmmoCount") - 1));
            ItemStack next = ammo(player);
            if (!next.m_41619_()) { state.stack.m_41784_().m_128359_("ArrowType", TacticalArrowItem.kind(next)); consumeAmmo(player); state.stack.m_41784_().m_128405_("AmmoCount", state.stack.m_41784_().m_128451_("AmmoCount") + 1); player.m_150109_().m_6596_(); }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(state.stack.m_41720_()));
        // Volume comes from config. Pitch is a base of 0.9 (0.7 underwater) plus up to 0.2 random.
        float volume = Config.COMMON.playerGunfireVolume.get(), pitch = (player.m_5842_() ? .7f : .9f) + player.m_217043_().m_188501_() * .2f;
        // Underwater shots halve the volume and add a second sound at the player's block position.
        if (player.m_5842_()) { volume /= 2f; player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11777_, SoundSource.PLAYERS, 10f, 1.7f); }
        // Passing the shooter excludes them from this world sound; they get their own packet below
        // at volume 0.5.
        player.m_9236_().m_6263_(player, player.m_20185_(), player.m_20188_(), player.m_20189_(), StandaloneBow.FIRE.get(), SoundSource.PLAYERS, volume - .5f, pitch);
        player.f_8906_.m_9829_(new ClientboundSoundPacket(Holder.m_205709_(StandaloneBow.FIRE.get()), SoundSource.PLAYERS, player.m_20185_(), player.m_20188_(), player.m_20189_(), 0.5f, pitch, player.m_217043_().m_188505_()));
        // SHOTS gives each message a new shotSequence, so a shot is still sent even when every
        // other field is unchanged.
        SHOTS.merge(player.m_20148_(), 1, Integer::sum); sync(player); player.f_36096_.m_38946_();
    }

    /**
     * Acts only at the start of a server player's tick. It refreshes the bow tags, drops aim once
     * the bow can't be used, keeps charging clients updated and advances reloads.
     */
    @SubscribeEvent public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START || !(event.player instanceof ServerPlayer player)) return;
        State state = STATES.get(player.m_20148_());
        updateAnimatedTags(player);
        if (!eligible(player) && AIMING.remove(player.m_20148_()) != null) {
            sync(player);
        }
        // Syncs even with nothing active; the LAST_SYNC check keeps unchanged states from being
        // resent.
        if (state == null) { sync(player); return; }
        if (!state.matches(player) || !eligible(player)) { cancel(player); return; }
        // While charging, a sync runs every tick so clients see the charge value grow.
        if (!state.reloading) { sync(player); return; }
        long elapsed = player.m_9236_().m_46467_() - state.started;
        // The start sound plays once, exactly 4 ticks into the reload.
        if (elapsed == 4) {
            reloadSound(player, StandaloneBow.RELOAD_START.get());
        }

        ItemStack ammo = ammo(player);
        // The reload ends without loading if the ammo ran out or the bow got loaded meanwhile.
        if (ammo.m_41619_() || state.stack.m_41784_().m_128451_("AmmoCount") >= 1) { cancel(player); return; }

        // When the timing gate reports the reload done, one arrow is loaded and taken from
        // storage, and the inventory and menu are updated. Cancel then clears the finished state
        // and syncs.
        if (timing(player).tick(player.m_9236_().m_46467_())) {
            state.stack.m_41784_().m_128405_("AmmoCount", 1);
            state.stack.m_41784_().m_128359_("ArrowType", TacticalArrowItem.kind(ammo));
            consumeAmmo(player);
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
            reloadSound(player, StandaloneBow.PLACE_ARROW.get());
            reloadSound(player, StandaloneBow.RELOAD_END.get());
            cancel(player);
        }
    }
    /**
     * Walks every inventory slot each tick, and a jam flag clears once the bow's cooldown ends.
     * Bows not in the main hand lose their animation keys, so DrawnTick restarts at 0 when one is
     * held again. The held bow counts DrawnTick up to the draw time; with an unmodified 10 ticks,
     * IsDrawing stays true for the first 10 ticks held.
     */
    private static void updateAnimatedTags(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof CompoundBowItem) {
                CompoundTag tag = stack.m_41784_();
                if (tag.m_128471_("IsJammed") && !player.m_36335_().m_41519_(stack.m_41720_())) tag.m_128473_("IsJammed");
                if (stack != player.m_21205_()) {
                    for (String key : new String[]{"IsDrawing", "DrawnTick", "IsShooting", "IsReloading", "IsInspecting", "IsRunning", "IsMeleeing", "IsFirstPersonReload"}) tag.m_128473_(key);
                    continue;
                }
                int drawTicks = GunEnchantmentHelper.getModifiedDrawTick(stack, BowStats.DRAW_INTERVAL);
                boolean drawing = tag.m_128451_("DrawnTick") < drawTicks;
                tag.m_128379_("IsDrawing", drawing);
                if (drawing) tag.m_128405_("DrawnTick", tag.m_128451_("DrawnTick") + 1);
                tag.m_128379_("IsAiming", AIMING.getOrDefault(player.m_20148_(), false));
                tag.m_128379_("IsRunning", player.m_20142_());
            }
        }
    }
    /**
     * For a first-person reload the player is passed as the excluded listener, so only others hear
     * the sound from the world.
     */
    private static void reloadSound(ServerPlayer player, SoundEvent sound) { boolean firstPerson = player.m_21205_().m_41784_().m_128471_("IsFirstPersonReload"); player.m_9236_().m_5594_(firstPerson ? player : null, player.m_20097_(), sound, SoundSource.PLAYERS, 1f, 1f); }
    /**
     * Clears every per-player map so a reconnect starts fresh.
     */
    @SubscribeEvent public void logout(PlayerEvent.PlayerLoggedOutEvent event) { UUID id = event.getEntity().m_20148_(); STATES.remove(id); AIMING.remove(id); SHOTS.remove(id); TIMINGS.remove(id); LAST_SYNC.remove(id); }
    /**
     * A viewer who starts tracking another player gets that player's current snapshot directly,
     * because sync only sends on change.
     */
    @SubscribeEvent public void tracking(PlayerEvent.StartTracking event) { if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target) BowNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), snapshot(target)); }
    @SubscribeEvent public void changedDimension(PlayerEvent.PlayerChangedDimensionEvent event) { if (event.getEntity() instanceof ServerPlayer player) {cancel(player); aim(player, false);} }
    /**
     * The maps are static, so they must be emptied when the server stops.
     */
    @SubscribeEvent public void stopped(ServerStoppedEvent event) { STATES.clear(); AIMING.clear(); SHOTS.clear(); TIMINGS.clear(); LAST_SYNC.clear(); }
}

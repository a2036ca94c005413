/*
 * Links the client to the bow logic. It caches the latest server-sent state for each entity id,
 * answers bow queries from that cache, and turns local input into network actions. Setup installs
 * an instance into BowClient, points BowNetwork's client receivers at receive and the impact
 * effects, and registers the settings screen. Connection clears the cache and resets recoil on
 * every login and logout. Queries fall back to the stack, or report not charging, reloading or
 * aiming, until a state for that entity has arrived.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowNetwork;
import com.obtavex.standalonebow.BowStats;
import com.obtavex.standalonebow.CompoundBowItem;
import com.obtavex.standalonebow.Config;
import com.obtavex.standalonebow.GunEnchantmentHelper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class BowCoreIntegration implements BowClientBridge {
    /**
     * Holds the last state received for each entity id. Each update replaces the entry, and
     * entries are removed only by the login and logout clears.
     */
    private static final Map<Integer, BowNetwork.State> STATES = new HashMap<>();
    private BowCoreIntegration() {}

    @Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Setup {
        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new BowSettingsScreen(parent)));
            // Deferred with enqueueWork so the BowClient install and the static receiver fields
            // are set on the main thread, not during parallel mod setup.
            event.enqueueWork(() -> {
                BowClient.install(new BowCoreIntegration());
                BowNetwork.clientStateReceiver = BowCoreIntegration::receive;
                BowNetwork.clientEntityImpactReceiver = BowImpactEffects::entity;
                BowNetwork.clientBlockImpactReceiver = BowImpactEffects::block;
            });
        }
    }

    @Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT)
    public static final class Connection {
        @SubscribeEvent
        public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
            STATES.clear();
            BowRecoil.reset();
        }

        @SubscribeEvent
        public static void login(ClientPlayerNetworkEvent.LoggingIn event) {
            // Cleared on login as well, so states from a previous world cannot be matched against
            // entity ids in the new one.
            STATES.clear();
            BowRecoil.reset();
        }
    }

    private static void receive(BowNetwork.State state) {
        Minecraft mc = Minecraft.m_91087_();
        // The state is stored before the local-player check, so states for other players are still
        // cached for the queries below. put returns the replaced state, which is used to detect
        // transitions.
        BowNetwork.State previous = STATES.put(state.entityId(), state);
        // Shot and reload feedback only applies to the local player
        if (mc.f_91074_ == null || state.entityId() != mc.f_91074_.m_19879_()) return;
        // A shot fires only when the sequence changes, e.g. previous 4 and new 5. The first state
        // ever received never fires one.
        if (previous != null && state.shotSequence() != previous.shotSequence()) BowClient.shot(state.aiming());
        // Triggers only on the rising edge: the first reloading state, or false to true. Later
        // reloading states do not repeat it.
        if (state.reloading() && (previous == null || !previous.reloading())) {
            sendReloadPerspective();
            BowClient.reload();
        }
    }

    /**
     * Actions are dropped rather than queued while Minecraft.m_91403_() returns null.
     */
    private static void send(BowNetwork.Action action) {
        if (Minecraft.m_91087_().m_91403_() != null) BowNetwork.CHANNEL.sendToServer(new BowNetwork.Input(action));
    }

    @Override public boolean isBow(ItemStack stack) { return stack.m_41720_() instanceof CompoundBowItem; }
    @Override public float animationSpeed(ItemStack stack) { return GunEnchantmentHelper.getReloadAnimationSpeed(stack); }
    @Override public int drawTimer(ItemStack stack) { return GunEnchantmentHelper.getModifiedDrawTick(stack, BowStats.DRAW_INTERVAL); }
    @Override public double aimSpeed(ItemStack stack) { return GunEnchantmentHelper.getAimDownSightSpeed(stack); }
    @Override public boolean drawAnimationEnabled() { return Config.COMMON.drawAnimation.get(); }
    @Override public boolean hasArrow(Player player, ItemStack stack) {
        BowNetwork.State state = STATES.get(player.m_19879_());
        // Creative mode or an IgnoreAmmo tag counts as loaded. Otherwise the server state wins
        // over the stack's own ammo once any state has arrived.
        return player.m_7500_() || stack.m_41782_() && stack.m_41783_().m_128471_("IgnoreAmmo")
                || (state == null ? CompoundBowItem.hasAmmo(stack) : state.ammo() > 0);
    }
    @Override public int ammo(Player player, ItemStack stack) {
        BowNetwork.State state = STATES.get(player.m_19879_());
        // With no cached state, the interface's default ammo count is used.
        return state == null ? BowClientBridge.super.ammo(player, stack) : state.ammo();
    }
    @Override public boolean isCharging(Player player, ItemStack stack) {
        BowNetwork.State state = STATES.get(player.m_19879_());
        return state != null && state.charging();
    }
    @Override public boolean isReloading(Player player, ItemStack stack) {
        BowNetwork.State state = STATES.get(player.m_19879_());
        return state != null && state.reloading();
    }
    @Override public boolean isAiming(Player player) {
        BowNetwork.State state = STATES.get(player.m_19879_());
        return state != null && state.aiming();
    }
    /**
     * Only sends the action. isAiming and isCharging change once the server's reply reaches STATES
     * through receive.
     */
    @Override public void setAiming(boolean aim) { send(aim ? BowNetwork.Action.AIM_START : BowNetwork.Action.AIM_STOP); }
    @Override public void setCharging(boolean charge) { send(charge ? BowNetwork.Action.PRESS : BowNetwork.Action.RELEASE); }
    @Override public void cancelCharge() { send(BowNetwork.Action.CANCEL); }
    /**
     * The perspective variant is sent before RELOAD so the server has it when the reload starts.
     * receive sends it again when the reloading state arrives.
     */
    @Override public void reload() {
        sendReloadPerspective();
        send(BowNetwork.Action.RELOAD);
    }

    private static void sendReloadPerspective() {
        // A first-person camera sends the first-person reload variant, otherwise the third-person
        // one.
        send(Minecraft.m_91087_().f_91066_.m_92176_().m_90612_() ? BowNetwork.Action.RELOAD_FIRST_PERSON
                : BowNetwork.Action.RELOAD_THIRD_PERSON);
    }
}

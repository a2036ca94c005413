/*
 * Defines one network channel with five message types. Input and SelectArrow go from client to
 * server and drive BowMechanics and ArrowSelection; State, EntityImpact and BlockImpact go to
 * clients and are passed to replaceable receiver hooks. Each message record has a matching encode,
 * decode and handle. The handlers move their work to the main thread with enqueueWork and mark the
 * packet handled. register must run before any message is sent.
 */
package com.obtavex.standalonebow;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BowNetwork {
    /**
     * Client and server each accept only a peer whose protocol version string is 3, and refuse a
     * peer with any other version.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("tacticalmilitarybow", "main"), () -> "3", v -> "3".equals(v), v -> "3".equals(v));

    private BowNetwork() {}

    /**
     * Actions are written by their position in this list, so reordering or inserting constants
     * changes what each sent value means.
     */
    public enum Action { PRESS, RELEASE, RELOAD, CANCEL, AIM_START, AIM_STOP, RELOAD_FIRST_PERSON, RELOAD_THIRD_PERSON, CYCLE_ARROW }
    /**
     * Client code replaces these no-op consumers; until then, incoming messages of each type are
     * ignored.
     */
    public static Consumer<State> clientStateReceiver = ignored -> {};
    public static Consumer<EntityImpact> clientEntityImpactReceiver = ignored -> {};
    public static Consumer<BlockImpact> clientBlockImpactReceiver = ignored -> {};
    public record EntityImpact(double x, double y, double z, int hitType, boolean player, boolean bloodOnly) {
        /**
         * Fields are written and read in the same order; hitType uses a variable-length int.
         */
        static void encode(EntityImpact value, FriendlyByteBuf buffer) { buffer.writeDouble(value.x); buffer.writeDouble(value.y); buffer.writeDouble(value.z); buffer.m_130130_(value.hitType); buffer.writeBoolean(value.player); buffer.writeBoolean(value.bloodOnly); }
        static EntityImpact decode(FriendlyByteBuf buffer) { return new EntityImpact(buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean()); }
        static void handle(EntityImpact value, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> clientEntityImpactReceiver.accept(value)); ctx.setPacketHandled(true); }
    }
    public record BlockImpact(double x, double y, double z, BlockPos pos, Direction face) {
        static void encode(BlockImpact value, FriendlyByteBuf buffer) { buffer.writeDouble(value.x); buffer.writeDouble(value.y); buffer.writeDouble(value.z); buffer.m_130064_(value.pos); buffer.m_130068_(value.face); }
        static BlockImpact decode(FriendlyByteBuf buffer) { return new BlockImpact(buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.m_130135_(), buffer.m_130066_(Direction.class)); }
        static void handle(BlockImpact value, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> clientBlockImpactReceiver.accept(value)); ctx.setPacketHandled(true); }
    }
    /**
     * shotSequence changes with every shot, so clients can react to a shot even when the other
     * fields repeat.
     */
    public record State(int entityId, boolean aiming, boolean charging, boolean reloading, float charge, int ammo, int shotSequence) {
        static void encode(State value, FriendlyByteBuf buffer) { buffer.m_130130_(value.entityId); buffer.writeBoolean(value.aiming); buffer.writeBoolean(value.charging); buffer.writeBoolean(value.reloading); buffer.writeFloat(value.charge); buffer.m_130130_(value.ammo); buffer.m_130130_(value.shotSequence); }
        static State decode(FriendlyByteBuf buffer) { return new State(buffer.m_130242_(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(), buffer.readFloat(), buffer.m_130242_(), buffer.m_130242_()); }
        static void handle(State value, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> clientStateReceiver.accept(value)); ctx.setPacketHandled(true); }
    }
    /**
     * Sends to the player and to everyone tracking them.
     */
    public static void sync(ServerPlayer player, State message) { CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message); }
    /**
     * Runs on the main thread and stops if the packet has no sender. Most actions map to one
     * BowMechanics call. CYCLE_ARROW goes to ArrowSelection instead. The two reload-view actions
     * only set IsFirstPersonReload on a held compound bow, which reloadSound reads to decide whom
     * to exclude.
     */
    public record Input(Action action) { public static void encode(Input input, FriendlyByteBuf buffer) { buffer.m_130068_(input.action); } public static Input decode(FriendlyByteBuf buffer) { return new Input(buffer.m_130066_(Action.class)); } public static void handle(Input input, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> { ServerPlayer player = ctx.getSender(); if (player == null) return; switch (input.action) { case PRESS -> BowMechanics.press(player); case RELEASE -> BowMechanics.release(player); case RELOAD -> BowMechanics.reload(player, true); case CANCEL -> BowMechanics.cancel(player); case AIM_START -> BowMechanics.aim(player, true); case AIM_STOP -> BowMechanics.aim(player, false); case CYCLE_ARROW -> {
                    ArrowSelection.cycle(player);
                }
                case RELOAD_FIRST_PERSON, RELOAD_THIRD_PERSON -> {
                    if (player.m_21205_().m_41720_() instanceof CompoundBowItem) {
                        player.m_21205_().m_41784_().m_128379_("IsFirstPersonReload", input.action == Action.RELOAD_FIRST_PERSON);
                    }
                }
            } }); ctx.setPacketHandled(true); } }

    /**
     * The arrow kind is capped at 16 characters on both write and read.
     */
    public record SelectArrow(String kind) { static void encode(SelectArrow message, FriendlyByteBuf buffer) { buffer.m_130072_(message.kind, 16); } static SelectArrow decode(FriendlyByteBuf buffer) { return new SelectArrow(buffer.m_130136_(16)); } static void handle(SelectArrow message, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> { ServerPlayer player = ctx.getSender(); if (player != null) ArrowSelection.select(player, message.kind); }); ctx.setPacketHandled(true); } }

    /**
     * Assigns ids 0 to 4, and both sides must use the same id for each type. Input and SelectArrow
     * are registered only for client to server, the rest only for server to client.
     */
    public static void register() { CHANNEL.messageBuilder(Input.class, 0, NetworkDirection.PLAY_TO_SERVER).encoder(Input::encode).decoder(Input::decode).consumerNetworkThread(Input::handle).add(); CHANNEL.messageBuilder(State.class, 1, NetworkDirection.PLAY_TO_CLIENT).encoder(State::encode).decoder(State::decode).consumerNetworkThread(State::handle).add(); CHANNEL.messageBuilder(EntityImpact.class, 2, NetworkDirection.PLAY_TO_CLIENT).encoder(EntityImpact::encode).decoder(EntityImpact::decode).consumerNetworkThread(EntityImpact::handle).add(); CHANNEL.messageBuilder(BlockImpact.class, 3, NetworkDirection.PLAY_TO_CLIENT).encoder(BlockImpact::encode).decoder(BlockImpact::decode).consumerNetworkThread(BlockImpact::handle).add(); CHANNEL.messageBuilder(SelectArrow.class, 4, NetworkDirection.PLAY_TO_SERVER).encoder(SelectArrow::encode).decoder(SelectArrow::decode).consumerNetworkThread(SelectArrow::handle).add(); }
}

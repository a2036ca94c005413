// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Message<M>(int id, Class<M> type, Optional<NetworkDirection> direction, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    // The server player the integrated client plays, or null: its sendToServer comes from this player, and what is sent
    // to this player is handed to the client-side consumers.
    public static ServerPlayer clientPlayer;

    /**
     * The version predicates are only stored, and no handshake checks them, whereas Forge refuses
     * a connection whose version they reject.
     */
    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() { return name; }
    public Map<Integer, Message<?>> getMessages() { return byId; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.ofNullable(direction));
    }

    @SuppressWarnings("unchecked")
    public <M> FriendlyByteBuf encode(M message) {
        Message<M> entry = (Message<M>) byType.get(message.getClass());
        if (entry == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(entry.id());
        entry.encoder().accept(message, buffer);
        return buffer;
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> entry(FriendlyByteBuf buffer, NetworkDirection direction) {
        int id = buffer.m_130242_();
        Message<M> entry = (Message<M>) byId.get(id);
        if (entry == null) throw new IllegalArgumentException("Unknown message id " + id + " on " + name);
        if (entry.direction().isPresent() && entry.direction().get() != direction)
            throw new IllegalStateException("Message " + entry.type().getSimpleName() + " received in direction " + direction);
        return entry;
    }

    public <M> void receive(FriendlyByteBuf buffer, NetworkEvent.Context context) {
        Message<M> entry = entry(buffer, context.getDirection());
        // The consumer runs at once on the thread that called send, not on a network thread as in
        // Forge.
        entry.consumer().accept(entry.decoder().apply(buffer), () -> context);
    }

    // A message from the given player's client, handled on the server with that player as the sender.
    public void receiveFromClient(ServerPlayer sender, Object message) { receive(encode(message), new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender)); }

    // Each receiving player's connection records the message as decoded from the wire; the integrated client's player
    // also has it handled by the client-side consumer.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // With no clientPlayer set, a message sent to the server is dropped without error.
        if (target.distributor() == PacketDistributor.SERVER) { if (clientPlayer != null) receiveFromClient(clientPlayer, message); return; }
        for (ServerPlayer player : receivers(target)) {
            FriendlyByteBuf buffer = encode(message);
            player.f_8906_.messages.add(entry(buffer, NetworkDirection.PLAY_TO_CLIENT).decoder().apply(buffer));
            if (player == clientPlayer) receive(encode(message), new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    // In one level every player tracks every other player and every entity and chunk of that level.
    private static List<ServerPlayer> receivers(PacketDistributor.PacketTarget target) {
        if (target.distributor() == PacketDistributor.PLAYER) return List.of((ServerPlayer) target.target());
        Level level = target.target() instanceof LevelChunk chunk ? chunk.getLevel() : ((Entity) target.target()).m_9236_();
        List<ServerPlayer> out = new ArrayList<>();
        if (target.distributor() == PacketDistributor.TRACKING_ENTITY_AND_SELF && target.target() instanceof ServerPlayer self) out.add(self);
        // Forge limits these targets to players within tracking range of the entity or chunk, but
        // here distance is ignored.
        for (Player player : level.m_6907_()) if (player instanceof ServerPlayer p && p != target.target()) out.add(p);
        return out;
    }

    public <M> void sendToServer(M message) { send(PacketDistributor.SERVER.noArg(), message); }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }

        public void add() {
            if (channel.byId.containsKey(id)) throw new IllegalStateException("Duplicate message id " + id + " on " + channel.name);
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException("Message " + type.getName() + " is missing an encoder, decoder or consumer");
            Message<M> message = new Message<>(id, type, direction, encoder, decoder, consumer);
            channel.byId.put(id, message);
            channel.byType.put(type, message);
        }
    }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.LevelChunk;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>("TRACKING_ENTITY");
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF");
    public static final PacketDistributor<LevelChunk> TRACKING_CHUNK = new PacketDistributor<>("TRACKING_CHUNK");
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("SERVER");

    private final String name;

    private PacketDistributor(String name) { this.name = name; }

    /**
     * Forge's PacketTarget sends packets itself, but the target here only records the distributor
     * and its argument for SimpleChannel.send.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }
    public PacketTarget noArg() { return new PacketTarget(this, null); }
    @Override public String toString() { return name; }

    public record PacketTarget(PacketDistributor<?> distributor, Object target) {}
}

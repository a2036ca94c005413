// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

public class ClientLevel extends Level {
    private final Level source;
    // The client's copy of each server entity that Forge's spawning packet brings, by that entity.
    private final Map<Entity, Entity> copies = new HashMap<>();

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); source = null; }
    // The integrated client's view of a server level: its own copy of the blocks, and the server's entities with the
    // client's own in place of those they mirror.
    public ClientLevel(Level source) { super(source.dimension(), true); this.source = source; syncBlocks(); }
    // Brings the client's blocks up to date with the server's, as the host's block update packets do (not for a block
    // set without flag 2).
    public void syncBlocks() {
        if (source == null) return;
        Set<BlockPos> changed = new HashSet<>(blocks().keySet());
        changed.addAll(source.blocks().keySet());
        for (BlockPos pos : changed) if (m_8055_(pos) != source.told(pos)) m_7731_(pos, source.told(pos), 3);
    }
    // Brings the copies up to date as the host's entity packets do: a server entity whose m_5654_ gives the spawning
    // packet gets a copy here, and each tick a copy takes its entity's place, look, velocity (through m_6001_) and the
    // synced data set since; it goes when its entity is removed.
    public void syncEntities() {
        if (source == null) return;
        List<Entity> live = source.entities();
        copies.entrySet().removeIf(e -> { if (live.contains(e.getKey())) return false; e.getValue().m_146870_(); return true; });
        for (Entity e : live) {
            Entity copy = copies.get(e);
            if (copy == null && e.m_5654_() instanceof NetworkHooks.SpawnEntity) { copies.put(e, spawn(e)); continue; }
            if (copy == null) continue;
            copy.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            copy.m_146922_(e.m_146908_()); copy.m_146926_(e.m_146909_());
            Vec3 v = e.m_20184_();
            copy.m_6001_(v.f_82479_, v.f_82480_, v.f_82481_);
            copy.getEntityData().assignValues(e.getEntityData(), false);
        }
    }
    // The spawning packet: the entity's type made here with its id, place, look, velocity and synced data, then what its
    // writeSpawnData wrote handed to the copy's readSpawnData.
    private Entity spawn(Entity e) {
        Entity copy = e.m_6095_().create(this);
        copy.setId(e.m_19879_()); copy.setUUID(e.m_20148_());
        copy.moveTo(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
        copy.getEntityData().assignValues(e.getEntityData(), true);
        m_7967_(copy);
        Vec3 v = e.m_20184_();
        copy.m_6001_(v.f_82479_, v.f_82480_, v.f_82481_);
        if (copy instanceof IEntityAdditionalSpawnData data) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            ((IEntityAdditionalSpawnData) e).writeSpawnData(buffer);
            data.readSpawnData(buffer);
        }
        return copy;
    }
    // Own entities first; the server's entities that the client has no copy or mirror of, and none that come by the
    // spawning packet, follow.
    @Override public List<Entity> entities() {
        List<Entity> own = super.entities();
        if (source != null) for (Entity e : source.entities())
            if (own.stream().noneMatch(o -> o.m_19879_() == e.m_19879_()) && !(e.m_5654_() instanceof NetworkHooks.SpawnEntity)) own.add(e);
        return own;
    }
    @Override public long m_46467_() { return source == null ? super.m_46467_() : source.m_46467_(); }
    // Only the client's own entities tick here; the server ticks the rest and keeps the time.
    @Override public void tick() { tickEntities(e -> e.m_9236_() == this); }
}

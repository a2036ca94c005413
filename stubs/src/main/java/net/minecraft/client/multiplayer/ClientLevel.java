// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.multiplayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level source;

    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); source = null; }
    // The integrated client's view of a server level: its own copy of the blocks, and the server's entities with the
    // client's own in place of those they mirror.
    public ClientLevel(Level source) { super(source.dimension(), true); this.source = source; syncBlocks(); }
    // Brings the client's blocks up to date with the server's, as the host's block update packets do.
    public void syncBlocks() {
        if (source == null) return;
        Set<BlockPos> changed = new HashSet<>(blocks().keySet());
        changed.addAll(source.blocks().keySet());
        for (BlockPos pos : changed) if (m_8055_(pos) != source.m_8055_(pos)) m_7731_(pos, source.m_8055_(pos), 3);
    }
    @Override public List<Entity> entities() {
        List<Entity> own = super.entities();
        if (source != null) for (Entity e : source.entities()) if (own.stream().noneMatch(o -> o.m_19879_() == e.m_19879_())) own.add(e);
        return own;
    }
    @Override public long m_46467_() { return source == null ? super.m_46467_() : source.m_46467_(); }
    // Only the client's own entities tick here; the server ticks the rest and keeps the time.
    @Override public void tick() { tickEntities(e -> e.m_9236_() == this); }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, EntityDataSerializer<?>> serializers = new HashMap<>();
    // Ids set since the client's copy last took them.
    private final Set<Integer> dirty = new HashSet<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /**
     * Ids have no upper bound here, while Minecraft throws once an id would pass 254.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = ID_COUNTS.containsKey(owner) ? ID_COUNTS.get(owner) : inheritedCount(owner);
        ID_COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int inheritedCount(Class<?> owner) {
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
            if (ID_COUNTS.containsKey(c)) return ID_COUNTS.get(c);
        return 0;
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
        values.put(accessor.id(), value);
        serializers.put(accessor.id(), accessor.serializer());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown data id " + accessor.id() + " for " + entity);
        return (T) values.get(accessor.id());
    }

    /**
     * Stores a changed value and marks it dirty without telling the entity, while Minecraft also
     * calls the entity's synced-data update hook.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!Objects.equals(m_135370_(accessor), value)) { values.put(accessor.id(), value); dirty.add(accessor.id()); }
    }

    // What the host's entity data packets carry to a client's copy: every value when it is made, then those set since.
    @SuppressWarnings("unchecked")
    public void assignValues(SynchedEntityData from, boolean all) {
        for (Map.Entry<Integer, Object> e : from.values.entrySet())
            if (all || from.dirty.contains(e.getKey())) values.put(e.getKey(), ((EntityDataSerializer<Object>) from.serializers.get(e.getKey())).copy(e.getValue()));
        from.dirty.clear();
    }
}

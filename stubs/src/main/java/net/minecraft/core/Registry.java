// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) { this.key = key; this.defaultId = defaultId; }
    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, null); }
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key);
        registry.byId.put(id, value); registry.byValue.put(value, id); return value;
    }
    public static <V, T extends V> T register(Registry<V> registry, String id, T value) { return register(registry, new ResourceLocation(id), value); }
    public ResourceKey<? extends Registry<T>> registryKey() { return key; }
    public ResourceLocation m_7981_(T value) { ResourceLocation id = byValue.get(value); return id != null ? id : defaultId; }
    public T get(ResourceLocation id) { T value = byId.get(id); return value != null || defaultId == null ? value : byId.get(defaultId); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    /**
     * Builds a new Reference on each call; the real registry returns the one holder it stored at
     * registration.
     */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) {
        T value = id.registry().equals(key.location()) ? byId.get(id.location()) : null;
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(id, value));
    }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}

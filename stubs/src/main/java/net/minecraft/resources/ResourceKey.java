// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return intern(registry.location, location); }
    public static <T> ResourceKey<Registry<T>> registryKey(ResourceLocation location) { return intern(new ResourceLocation("root"), location); }
    public ResourceLocation location() { return location; }
    public ResourceLocation registry() { return registry; }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}

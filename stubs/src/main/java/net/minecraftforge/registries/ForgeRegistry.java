// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;

    public ForgeRegistry(Registry<V> registry) { this.registry = registry; }

    @Override public ResourceKey<? extends Registry<V>> getRegistryKey() { return registry.registryKey(); }
    /**
     * Nothing here refuses a late entry, while Forge's registry throws when a value is added after
     * the registry has been locked.
     */
    @Override public void register(ResourceLocation key, V value) { Registry.register(registry, key, value); }
    @Override public V getValue(ResourceLocation key) { return registry.get(key); }
    @Override public ResourceLocation getKey(V value) { return registry.m_7981_(value); }
    @Override public boolean containsKey(ResourceLocation key) { return registry.containsKey(key); }

    @Override
    public boolean containsValue(V value) {
        ResourceLocation key = registry.m_7981_(value);
        return key != null && registry.get(key) == value;
    }

    @Override public Set<ResourceLocation> getKeys() { return registry.keySet(); }

    @Override
    public Collection<V> getValues() {
        List<V> values = new ArrayList<>();
        registry.forEach(values::add);
        return Collections.unmodifiableList(values);
    }

    @Override public Iterator<V> iterator() { return registry.iterator(); }
    @Override public String toString() { return "ForgeRegistry[" + getRegistryKey().location() + "]"; }
}

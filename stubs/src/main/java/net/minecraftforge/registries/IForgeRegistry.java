// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<? extends Registry<V>> getRegistryKey();
    void register(ResourceLocation key, V value);
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
}

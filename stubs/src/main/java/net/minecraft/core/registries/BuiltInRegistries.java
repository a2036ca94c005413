// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Only three registries exist here, so byKey gives null for any other key, such as items or
 * sounds.
 */
public class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new ConcurrentHashMap<>();
    public static final Registry<Block> f_256975_ = add(new Registry<>(Registries.f_256747_, new ResourceLocation("air")));
    public static final Registry<EntityType<?>> f_256780_ = add(new Registry<>(Registries.f_256939_, new ResourceLocation("pig")));
    public static final Registry<Fluid> FLUID = add(new Registry<>(Registries.FLUID, new ResourceLocation("empty")));

    private static <T> Registry<T> add(Registry<T> registry) { ALL.put(registry.registryKey(), registry); return registry; }
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.get(key); }
}

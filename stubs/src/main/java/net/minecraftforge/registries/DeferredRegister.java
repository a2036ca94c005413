// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {
        void create(IForgeRegistry<? super T> registry) {
            T value = supplier.get();
            registry.register(object.getId(), value);
            object.bind(value);
        }
    }

    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>(ForgeRegistries.byKey(key), modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // Entries go into a plain list with no duplicate check, so a repeated name is queued
        // twice; Forge's DeferredRegister throws IllegalArgumentException on a duplicate
        // registration name.
        entries.add(new Entry<I>(object, supplier));
        return object;
    }

    public void register(IEventBus bus) { bus.addListener(this::addEntries); }

    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        registered = true;
        for (Entry<? extends T> entry : entries) entry.create(registry);
    }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }
    public IForgeRegistry<?> getForgeRegistry() { return registry; }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class MissingMappingsEvent extends Event {
    /**
     * Only three actions exist in this stub; Forge's Action also has WARN and FAIL, set through
     * warn() and fail().
     */
    public enum Action { DEFAULT, IGNORE, REMAP }

    private final List<Mapping<?>> mappings;

    public MissingMappingsEvent(List<Mapping<?>> mappings) { this.mappings = List.copyOf(mappings); }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return mappings.stream().filter(m -> m.registry.getRegistryKey().equals(registryKey) && m.key.m_135827_().equals(namespace))
                .map(m -> (Mapping<T>) m).toList();
    }

    public static class Mapping<T> {
        private final IForgeRegistry<T> registry;
        private final ResourceLocation key;
        private Action action = Action.DEFAULT;
        private T target;

        public Mapping(IForgeRegistry<T> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() { return key; }
        public Action getAction() { return action; }
        public T getTarget() { return target; }
        public void ignore() { action = Action.IGNORE; }

        public void remap(T target) {
            if (!registry.containsValue(target)) throw new IllegalArgumentException("Remap target is not in " + registry);
            this.target = target;
            action = Action.REMAP;
        }
    }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Only items, entity types, sound events and enchantments are declared here, while Forge also
 * lists blocks, fluids, biomes and more; byKey builds and caches a new registry for any key that
 * BuiltInRegistries does not give.
 */
public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    public static final IForgeRegistry<Item> ITEMS = create(Keys.ITEMS, new ResourceLocation("air"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create(Keys.ENTITY_TYPES, new ResourceLocation("pig"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create(Keys.SOUND_EVENTS, null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create(Keys.ENCHANTMENTS, null);

    public static final class Keys {
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");
        public static final ResourceKey<Registry<Enchantment>> ENCHANTMENTS = key("enchantment");

        private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.registryKey(new ResourceLocation(name)); }
    }

    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) { return create(key, null); }
    public static synchronized List<IForgeRegistry<?>> all() { return new ArrayList<>(BY_KEY.values()); }

    @SuppressWarnings("unchecked")
    private static synchronized <T> IForgeRegistry<T> create(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, k -> {
            Registry<T> vanilla = BuiltInRegistries.byKey(key);
            return new ForgeRegistry<>(vanilla != null ? vanilla : new Registry<>(key, defaultId));
        });
    }
}

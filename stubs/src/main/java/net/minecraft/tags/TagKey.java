// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CONTENTS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public boolean contains(ResourceLocation id) { return id != null && entries().contains(id); }

    /**
     * Minecraft's TagKey holds no contents, since tags are bound to registries when data packs
     * load; this stub merges the tag JSON from every classpath copy itself and caches that set for
     * the JVM's life.
     */
    public Set<ResourceLocation> entries() {
        Set<ResourceLocation> cached = CONTENTS.get(this);
        if (cached != null) return cached;
        Set<ResourceLocation> result = Collections.unmodifiableSet(load(new HashSet<>()));
        CONTENTS.put(this, result);
        return result;
    }


    private Set<ResourceLocation> load(Set<TagKey<?>> visiting) {
        Set<ResourceLocation> out = new HashSet<>();
        if (!visiting.add(this)) return out;
        String path = "data/" + location.m_135827_() + "/tags/" + folder() + "/" + location.m_135815_() + ".json";
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : TagKey.class.getClassLoader();
            for (Enumeration<URL> urls = loader.getResources(path); urls.hasMoreElements(); ) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    var json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) out.addAll(new TagKey<>(registry, new ResourceLocation(id.substring(1))).load(visiting));
                        else out.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return out;
    }

    private String folder() {
        String name = registry.location().m_135815_();
        return switch (name) { case "block", "item", "entity_type", "fluid", "game_event" -> name + "s"; default -> name; };
    }
}

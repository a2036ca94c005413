// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        Registry<T> builtIn = BuiltInRegistries.byKey(key);
        return builtIn != null ? builtIn : (Registry<T>) registries.computeIfAbsent(key, k -> load(key));
    }

    private <T> Registry<T> load(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        // Only damage types are read from data; every other loaded registry stays empty here.
        if (key == (Object) Registries.f_268580_) {
            for (Map.Entry<ResourceLocation, JsonObject> e : readData(key.location().m_135815_()).entrySet()) {
                JsonObject json = e.getValue();
                DamageScaling scaling = DamageScaling.valueOf(json.get("scaling").getAsString().toUpperCase(java.util.Locale.ROOT));
                float exhaustion = json.get("exhaustion").getAsFloat();
                // The optional effects and death-message-type fields are not read; the real codec
                // decodes them too.
                @SuppressWarnings("unchecked") T type = (T) new DamageType(json.get("message_id").getAsString(), scaling, exhaustion);
                Registry.register(registry, e.getKey(), type);
            }
        }
        return registry;
    }

    public static Map<ResourceLocation, JsonObject> readData(String folder) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : RegistryAccess.class.getClassLoader();
            for (Enumeration<URL> roots = loader.getResources("data"); roots.hasMoreElements(); ) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    connection.setUseCaches(false);
                    try (var jar = connection.getJarFile()) {
                        for (var entries = jar.entries(); entries.hasMoreElements(); ) {
                            String name = entries.nextElement().getName();
                            String[] parts = name.split("/", 4);
                            if (parts.length == 4 && parts[2].equals(folder) && name.endsWith(".json"))
                                try (Reader r = new InputStreamReader(jar.getInputStream(jar.getEntry(name)), StandardCharsets.UTF_8)) { put(out, parts[1], parts[3], r); }
                        }
                    }
                } else if (root.getProtocol().equals("file")) {
                    Path base = Path.of(URI.create(root.toString()));
                    try (Stream<Path> files = Files.walk(base)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String[] parts = base.relativize(file).toString().replace('\\', '/').split("/", 3);
                            if (parts.length == 3 && parts[1].equals(folder) && parts[2].endsWith(".json"))
                                try (Reader r = Files.newBufferedReader(file)) { put(out, parts[0], parts[2], r); }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read data/*/" + folder, e);
        }
        return out;
    }

    private static void put(Map<ResourceLocation, JsonObject> out, String namespace, String file, Reader reader) {
        out.put(new ResourceLocation(namespace, file.substring(0, file.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
    }
}

// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * This is one shared context whose namespace is set by hand, whereas Forge gives each mod its own
 * context; configs registered here are collected until StandInHost loads them.
 */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }
    public void setActiveNamespace(String modId) { activeNamespace = modId; }
    public List<ModConfig> getConfigs() { return configs; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, activeNamespace + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        if (configs.stream().anyMatch(c -> c.getFileName().equals(fileName))) throw new IllegalStateException("Config file conflict: " + fileName);
        configs.add(new ModConfig(type, spec, activeNamespace, fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensionPoints.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> T getExtensionPoint(Class<T> point) {
        Supplier<?> s = extensionPoints.get(point);
        return s == null ? null : (T) s.get();
    }
}

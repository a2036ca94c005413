// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.client.render.CuriosLayer;

/** The host's loader: mods.toml, the @Mod class, subscribers by dist, registries, configs, language, client events, tabs. */
public final class StandInHost {
    private static final String[] VANILLA_TABS = {"building_blocks", "colored_blocks", "natural_blocks", "functional_blocks",
            "redstone_blocks", "tools_and_utilities", "combat", "food_and_drinks", "ingredients", "spawn_eggs", "op_blocks"};
    public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    public static final Set<ResourceLocation> MODELS = new LinkedHashSet<>();
    public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();
    public static List<KeyMapping> keys = List.of();
    public static EntityRenderersEvent.RegisterRenderers renderers;
    private static Dist dist;
    private static String modId;
    private static Object mod;
    private static MinecraftServer server;

    public static Dist dist() { return dist; }
    public static String modId() { return modId; }
    public static Object mod() { return mod; }

    public static synchronized void load(Dist side) {
        if (dist != null) return;
        dist = side;
        try {
            ClassLoader loader = loader();
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            Config config;
            try (var in = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) { config = new TomlParser().parse(in); }
            List<Config> mods = config.get("mods");
            // Only the first [[mods]] entry becomes the mod, whereas Forge loads every mod the
            // file lists.
            modId = mods.get(0).get("modId");
            ModList.get().addLoaded(modId);
            List<Config> deps = config.get("dependencies." + modId);
            // Mandatory dependencies are only marked as loaded in ModList, so isLoaded reports
            // them as present, whereas Forge refuses to start when one is missing.
            if (deps != null) for (Config d : deps) if (Boolean.TRUE.equals(d.get("mandatory"))) ModList.get().addLoaded(d.get("modId"));
            Set<Path> roots = new LinkedHashSet<>();
            roots.add(path(toml).getParent().getParent());
            for (URL url : Collections.list(loader.getResources(""))) roots.add(path(url));
            List<Class<?>> annotated = scan(roots, loader);
            Class<?> modClass = annotated.stream().filter(c -> c.isAnnotationPresent(Mod.class) && modId.equals(c.getAnnotation(Mod.class).value()))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
            ModLoadingContext.get().setActiveNamespace(modId);
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : annotated) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !List.of(sub.value()).contains(side)) continue;
                Class<?> ready = Class.forName(c.getName(), true, loader);
                sub.bus().bus().get().register(ready);
                SUBSCRIBERS.add(ready);
            }
            registerVanilla();
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) modBus.post(new RegisterEvent(registry));
            for (ModConfig c : ModLoadingContext.get().getConfigs()) {
                // Every config, server ones included, is read from run/config once at load,
                // whereas Forge reads server configs per world when a server starts.
                Path file = Path.of("run", "config", c.getFileName());
                Files.createDirectories(file.getParent());
                c.getSpec().load(file);
            }
            for (URL url : Collections.list(loader.getResources("assets")))
                try (Stream<Path> namespaces = Files.list(path(url))) {
                    namespaces.filter(ns -> Files.exists(ns.resolve("lang/en_us.json"))).forEach(ns -> MutableComponent.loadLanguage(ns.getFileName().toString().replace("/", "")));
                }
            if (side == Dist.CLIENT) loadClient(modBus);
            buildTabs(modBus);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * Commands are registered once, on the first call that builds the server, whereas Forge posts
     * RegisterCommandsEvent again on each data pack reload.
     */
    public static synchronized MinecraftServer server() {
        if (dist == null) throw new IllegalStateException("StandInHost.load first");
        if (server == null) {
            server = new MinecraftServer();
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher()));
        }
        return server;
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : StandInHost.class.getClassLoader();
    }

    private static Path path(URL url) throws IOException {
        URI uri = URI.create(url.toString());
        if (!uri.getScheme().equals("jar")) return Path.of(uri);
        try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { }
        return FileSystems.getFileSystem(uri).provider().getPath(uri);
    }

    // Loads (without initialising) only the classes whose bytes name the @Mod annotations.
    private static List<Class<?>> scan(Set<Path> roots, ClassLoader loader) throws IOException, ClassNotFoundException {
        Set<String> names = new LinkedHashSet<>();
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    if (new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod"))
                        names.add(root.relativize(f).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", ""));
            }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(name, false, loader);
            if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) out.add(c);
        }
        return out;
    }

    private static void registerVanilla() throws IllegalAccessException {
        MethodHandles.lookup().ensureInitialized(Blocks.class); // the blocks' items join Items.IDS
        Items.IDS.forEach((id, item) -> { if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id))) ForgeRegistries.ITEMS.register(new ResourceLocation(id), item); });
        Enchantments.IDS.forEach((id, e) -> { if (!ForgeRegistries.ENCHANTMENTS.containsKey(new ResourceLocation(id))) ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), e); });
        for (Field f : EntityType.class.getFields())
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == EntityType.class) {
                EntityType<?> type = (EntityType<?>) f.get(null);
                if (!ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation(type.toString()))) ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(type.toString()), type);
            }
    }

    private static void loadClient(IEventBus modBus) {
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        RegisterKeyMappingsEvent keyEvent = new RegisterKeyMappingsEvent();
        modBus.post(keyEvent);
        keys = keyEvent.getKeyMappings();
        modBus.post(renderers = new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        SKINS.put("default", new PlayerRenderer(context, false));
        SKINS.put("slim", new PlayerRenderer(context, true));
        // Curios adds its layer to each player renderer.
        SKINS.values().forEach(renderer -> renderer.m_115326_(new CuriosLayer<>(renderer)));
        modBus.post(new EntityRenderersEvent.AddLayers(SKINS));
        modBus.post(new ModelEvent.RegisterAdditional(MODELS));
    }

    private static void buildTabs(IEventBus modBus) {
        Map<ResourceKey<CreativeModeTab>, CreativeModeTab> tabs = new LinkedHashMap<>();
        // Vanilla tab keys map to null, so their stock items are left out and those tabs hold only
        // what mods add through BuildCreativeModeTabContentsEvent.
        for (String name : VANILLA_TABS) tabs.put(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name)), null);
        IForgeRegistry<CreativeModeTab> registry = ForgeRegistries.byKey(Registries.f_279569_);
        for (ResourceLocation id : registry.getKeys()) tabs.put(ResourceKey.m_135785_(Registries.f_279569_, id), registry.getValue(id));
        tabs.forEach((key, tab) -> {
            List<ItemStack> items = new ArrayList<>();
            if (tab != null) {
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
                items.addAll(tab.displayItems());
            }
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            event.getEntries().forEach(item -> items.add(new ItemStack(item)));
            TABS.put(key, items);
        });
    }
}

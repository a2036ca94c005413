// Stand-in for Curios 5: a plain stand-in written for this project, not the host's code.
package top.theillusivec4.curios.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Players get the slots that data/<ns>/curios/entities/*.json assign to "player", sized by data/<ns>/curios/slots/<id>.json (default 1). */
public class CuriosApi {
    /**
     * Inventories live only in memory and go with the entity; Curios keeps them in a capability
     * saved with the entity's data.
     */
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static Map<String, Integer> playerSlots;

    public static Lazy<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get an inventory here; Curios gives one to any living entity that its data
        // assigns slots to.
        if (!(entity instanceof Player player)) return new Lazy<>(null);
        if (player.mirror != null) entity = player.mirror;
        return new Lazy<>(INVENTORIES.computeIfAbsent(entity, Inventory::new));
    }

    /**
     * The slot layout is read once from the classpath and cached for the run, so datapack reloads
     * and world datapacks never change it, unlike Curios's data reload.
     */
    private static synchronized Map<String, Integer> playerSlots() {
        if (playerSlots != null) return playerSlots;
        Map<String, Integer> slots = new TreeMap<>();
        readData("curios/entities", (name, json) -> {
            boolean player = false;
            for (JsonElement id : json.getAsJsonArray("entities")) player |= id.getAsString().equals("player") || id.getAsString().equals("minecraft:player");
            if (player && json.has("slots")) for (JsonElement slot : json.getAsJsonArray("slots")) slots.put(slot.getAsString(), 1);
        });
        readData("curios/slots", (name, json) -> { if (slots.containsKey(name) && json.has("size")) slots.put(name, json.get("size").getAsInt()); });
        return playerSlots = slots;
    }

    private static void readData(String folder, BiConsumer<String, JsonObject> reader) {
        try {
            for (URL url : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (!uri.getScheme().equals("jar")) { readData(Path.of(uri), folder, reader); continue; }
                try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) { readData(jar.getPath("data"), folder, reader); }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readData(Path data, String folder, BiConsumer<String, JsonObject> reader) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path dir : namespaces.map(ns -> ns.resolve(folder)).filter(Files::isDirectory).toList()) {
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList())
                        reader.accept(file.getFileName().toString().replace(".json", ""), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                }
            }
        }
    }

    public record Lazy<T>(T value) {
        public Optional<T> resolve() { return Optional.ofNullable(value); }
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity entity;
        private final Map<String, Slots> slots = new TreeMap<>();

        Inventory(LivingEntity entity) {
            this.entity = entity;
            playerSlots().forEach((id, size) -> slots.put(id, new Slots(size)));
        }

        private static boolean tagged(String identifier, ItemStack stack) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            return TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, new ResourceLocation("curios", identifier)).contains(id)
                || TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, new ResourceLocation("curios", "curio")).contains(id);
        }

        @Override public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(slots.get(identifier)); }
        @Override public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(slots); }

        @Override public boolean setEquippedCurio(String identifier, int index, ItemStack stack) {
            Slots handler = slots.get(identifier);
            if (handler == null || index < 0 || index >= handler.getSlots()) return false;
            if (!stack.m_41619_() && !(tagged(identifier, stack) && stack.m_41720_() instanceof ICurioItem curio && curio.canEquip(new SlotContext(identifier, entity, index, false, true), stack))) return false;
            handler.setStackInSlot(index, stack);
            return true;
        }
    }

    /**
     * A fixed-size array without the cosmetic stacks and render toggles that Curios's stacks
     * handlers also carry.
     */
    private static final class Slots implements ICurioStacksHandler, IDynamicStackHandler {
        private final ItemStack[] stacks;

        Slots(int size) {
            stacks = new ItemStack[size];
            java.util.Arrays.fill(stacks, ItemStack.f_41583_);
        }

        @Override public IDynamicStackHandler getStacks() { return this; }
        @Override public int getSlots() { return stacks.length; }
        @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        @Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    }
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class ModelManager {
    private static final ResourceLocation BUILTIN_ENTITY = new ResourceLocation("builtin/entity");
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /**
     * Loads model JSON from the classpath on first request, whereas the real manager looks up
     * models baked at resource reload and returns the missing model for unknown ids.
     */
    public BakedModel getModel(ResourceLocation id) { return models.computeIfAbsent(id, ModelManager::load); }

    private static BakedModel load(ResourceLocation id) {
        Map<String, ItemTransform> display = new HashMap<>();
        boolean found = false, custom = false;
        ResourceLocation next = id;
        for (int depth = 0; next != null && depth < 16; depth++) {
            JsonObject json = read(next);
            if (json == null) break;
            found = true;
            if (json.has("display")) json.getAsJsonObject("display").entrySet().forEach(e -> display.putIfAbsent(e.getKey(), transform(e.getValue().getAsJsonObject())));
            next = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
            custom |= BUILTIN_ENTITY.equals(next);
        }
        return new Model(id, found, custom, new ItemTransforms(display));
    }
    private static JsonObject read(ResourceLocation id) {
        try (InputStream in = ModelManager.class.getResourceAsStream("/assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json")) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private static ItemTransform transform(JsonObject json) {
        // Unlike the real deserializer, translation and scale are not clamped (to ±5 and ±4).
        return new ItemTransform(vector(json, "rotation", 0, 1), vector(json, "translation", 0, 1 / 16F), vector(json, "scale", 1, 1));
    }
    private static Vector3f vector(JsonObject json, String key, float fallback, float factor) {
        if (!json.has(key)) return new Vector3f(fallback);
        JsonArray a = json.getAsJsonArray(key);
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()).mul(factor);
    }

    // customRenderer: the model's parents reach builtin/entity, so the item draws through its own renderer.
    public record Model(ResourceLocation id, boolean found, boolean customRenderer, ItemTransforms transforms) implements BakedModel {
        public ItemTransforms m_7442_() { return transforms; }
    }
}

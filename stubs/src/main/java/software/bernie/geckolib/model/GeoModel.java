// Stand-in for GeckoLib 4: a plain stand-in written for this project, not the host's code.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.cache.object.GeoQuad;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.core.animation.Animation;

public abstract class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    /**
     * Models and clips are read from the classpath on first request and kept for the run; GeckoLib
     * fills its cache from the resource manager on reload.
     */
    private static final Map<ResourceLocation, List<GeoBone>> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The root bones of the geo file, built once and shared. */
    public List<GeoBone> getBakedModel(ResourceLocation id) { return MODELS.computeIfAbsent(id, GeoModel::bake); }

    public static Map<String, Animation> getAnimations(ResourceLocation id) {
        return ANIMATIONS.computeIfAbsent(id, key -> {
            Map<String, Animation> clips = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : read(key).getAsJsonObject("animations").entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                TreeMap<Double, String> sounds = new TreeMap<>();
                if (a.has("sound_effects")) for (Map.Entry<String, JsonElement> s : a.getAsJsonObject("sound_effects").entrySet())
                    sounds.put(Double.parseDouble(s.getKey()) * 20, s.getValue().getAsJsonObject().get("effect").getAsString());
                double length = a.has("animation_length") ? a.get("animation_length").getAsDouble() * 20 : 0;
                clips.put(e.getKey(), new Animation(e.getKey(), length, a.has("loop") && a.get("loop").getAsString().equals("true"), sounds));
            }
            return clips;
        });
    }

    private static JsonObject read(ResourceLocation id) {
        try (InputStream in = GeoModel.class.getResourceAsStream("/assets/" + id.m_135827_() + "/" + id.m_135815_())) {
            if (in == null) throw new IllegalStateException("Missing GeckoLib file " + id);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static List<GeoBone> bake(ResourceLocation id) {
        JsonObject geo = read(id).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject desc = geo.getAsJsonObject("description");
        float tw = desc.get("texture_width").getAsFloat(), th = desc.get("texture_height").getAsFloat();
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        List<GeoBone> roots = new ArrayList<>();
        for (JsonElement e : geo.getAsJsonArray("bones")) {
            JsonObject b = e.getAsJsonObject();
            // A parent must come earlier in the file here, or it is not found and the child
            // becomes a root; GeckoLib links bones regardless of order.
            GeoBone bone = new GeoBone(b.has("parent") ? bones.get(b.get("parent").getAsString()) : null, b.get("name").getAsString());
            float[] p = vec(b, "pivot"), r = vec(b, "rotation");
            bone.setPivot(p[0], p[1], p[2]);
            // Pivot and rotation are used as written; GeckoLib's baker negates the pivot x and the
            // x and y rotation.
            bone.setRot((float) Math.toRadians(r[0]), (float) Math.toRadians(r[1]), (float) Math.toRadians(r[2]));
            if (b.has("cubes")) for (JsonElement c : b.getAsJsonArray("cubes")) bone.getCubes().add(cube(c.getAsJsonObject(), tw, th));
            bones.put(bone.getName(), bone);
            if (bone.getParent() == null) roots.add(bone);
        }
        return roots;
    }

    private static GeoCube cube(JsonObject c, float tw, float th) {
        // Only the array form of uv is read, and every face starts from that one corner, unlike
        // GeckoLib's box-UV layout and per-face UV objects.
        float[] o = vec(c, "origin"), s = vec(c, "size"), uv = vec(c, "uv"), p = vec(c, "pivot"), r = vec(c, "rotation");
        float g = c.has("inflate") ? c.get("inflate").getAsFloat() : 0;
        float[] lo = new float[3], hi = new float[3];
        for (int i = 0; i < 3; i++) { lo[i] = (o[i] - g) / 16; hi[i] = (o[i] + s[i] + g) / 16; }
        GeoQuad[] quads = new GeoQuad[6];
        for (int f = 0; f < 6; f++) {
            int axis = f / 2, a = (axis + 1) % 3, b = (axis + 2) % 3;
            boolean positive = f % 2 == 1;
            GeoVertex[] vertices = new GeoVertex[4];
            for (int k = 0; k < 4; k++) {
                boolean ua = k == 1 || k == 2, ub = k >= 2;
                Vector3f at = new Vector3f().setComponent(axis, positive ? hi[axis] : lo[axis]).setComponent(a, ua ? hi[a] : lo[a]).setComponent(b, ub ? hi[b] : lo[b]);
                vertices[k] = new GeoVertex(at, (uv[0] + (ua ? s[a] : 0)) / tw, (uv[1] + (ub ? s[b] : 0)) / th);
            }
            quads[f] = new GeoQuad(vertices, new Vector3f().setComponent(axis, positive ? 1 : -1));
        }
        return new GeoCube(quads, new Vector3f(p), new Vector3f((float) Math.toRadians(r[0]), (float) Math.toRadians(r[1]), (float) Math.toRadians(r[2])), new Vector3f(s));
    }

    private static float[] vec(JsonObject o, String key) {
        float[] v = new float[3];
        if (o.has(key)) { JsonArray a = o.getAsJsonArray(key); for (int i = 0; i < a.size(); i++) v[i] = a.get(i).getAsFloat(); }
        return v;
    }
}

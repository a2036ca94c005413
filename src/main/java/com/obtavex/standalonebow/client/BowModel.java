/*
 * Tells GeckoLib which geometry and texture to use for each arrow kind, plus one shared animation
 * file. The static block builds both maps from ArrowSelection.KINDS, using the kind as part of
 * each path. Both lookups read the static arrowKind rather than the animatable, so changing it
 * affects every BowModel instance on its next resource lookup.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.ArrowSelection;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public final class BowModel<T extends Item & GeoItem> extends GeoModel<T> {
    /**
     * Package-visible shared state; it is read on every model and texture lookup, not stored per
     * item.
     */
    static String arrowKind = "normal";
    private static final Map<String, ResourceLocation> MODELS = new HashMap<>();
    private static final Map<String, ResourceLocation> TEXTURES = new HashMap<>();
    private static final ResourceLocation ANIMATION = new ResourceLocation("tacticalmilitarybow", "animations/item/compound_bow.animation.json");
    static {
        for (String kind : ArrowSelection.KINDS) {
            MODELS.put(kind, new ResourceLocation("tacticalmilitarybow", "geo/item/gun/compound_bow_" + kind + ".geo.json"));
            TEXTURES.put(kind, new ResourceLocation("tacticalmilitarybow", "textures/animated/gun/compound_bow_nocked_" + kind + ".png"));
        }
    }

    /**
     * A kind missing from the map falls back to the "normal" entry, for example after arrowKind is
     * set to a value that is not in KINDS.
     */
    @Override public ResourceLocation getModelResource(T animatable) { return MODELS.getOrDefault(arrowKind, MODELS.get("normal")); }
    @Override public ResourceLocation getTextureResource(T animatable) { return TEXTURES.getOrDefault(arrowKind, TEXTURES.get("normal")); }
    @Override public ResourceLocation getAnimationResource(T animatable) { return ANIMATION; }
}

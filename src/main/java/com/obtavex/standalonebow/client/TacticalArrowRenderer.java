/*
 * Renders tactical arrow items with GeckoLib, choosing the geometry from the arrow's kind, as in
 * <kind>_arrow.geo.json, and sharing one animation file across all kinds.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.TacticalArrowItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class TacticalArrowRenderer extends GeoItemRenderer<TacticalArrowItem> {
    public TacticalArrowRenderer() {
        super(new GeoModel<>() {
            @Override public ResourceLocation getModelResource(TacticalArrowItem arrow) { return new ResourceLocation("tacticalmilitarybow", "geo/item/" + arrow.kind() + "_arrow.geo.json"); }
            @Override public ResourceLocation getTextureResource(TacticalArrowItem arrow) {
                // Only poison and flame get their own texture, such as arrow_palette_flame.png.
                // Every other kind uses arrow_palette.png.
                String suffix = arrow.kind().equals("poison") || arrow.kind().equals("flame") ? "_" + arrow.kind() : "";
                return new ResourceLocation("tacticalmilitarybow", "textures/item/arrow_palette" + suffix + ".png");
            }
            @Override public ResourceLocation getAnimationResource(TacticalArrowItem arrow) { return new ResourceLocation("tacticalmilitarybow", "animations/item/arrows.animation.json"); }
        });
    }
}

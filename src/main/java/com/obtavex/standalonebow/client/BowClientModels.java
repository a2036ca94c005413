/*
 * Registers the client-side rendering pieces on the mod event bus, client only. It adds a bow back
 * layer to every player skin renderer, registers two extra models by resource location, and binds
 * renderers to two entity types. Forge calls each handler once during its matching registration
 * event, and the handlers share no state.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.StandaloneBow;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BowClientModels {
    private BowClientModels() {
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.AddLayers event) {
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            // Skins for which no player renderer is returned are skipped, so only existing
            // renderers get the back layer.
            if (renderer != null) renderer.m_115326_(new BowBackLayer(renderer));
        }
    }

    @SubscribeEvent
    public static void models(ModelEvent.RegisterAdditional event) {
        // These models are not tied to any item, so registering them here has them baked with the
        // rest and available for lookup by location later.
        event.register(new ResourceLocation("tacticalmilitarybow", "special/gun/compound_bow"));
        event.register(new ResourceLocation("tacticalmilitarybow", "special/gun/compound_bow_gui"));
    }

    @SubscribeEvent
    public static void entities(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(StandaloneBow.ARROW.get(), BowArrowRenderer::new);
        event.registerEntityRenderer(StandaloneBow.DYNAMIC_HELMET.get(), BowHelmetRenderer::new);
    }
}

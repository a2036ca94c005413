/*
 * Arrow item that carries a fixed kind string, together with static helpers that report the kind
 * for an arrow stack or for the arrow loaded in a bow. kind(ItemStack) reads the string straight
 * from the item, while loadedKind reads the ArrowType tag on a bow stack and narrows it to six
 * known kinds. The item also joins GeckoLib, with no animation controllers and a renderer that is
 * built lazily on the client.
 */
package com.obtavex.standalonebow;

import com.obtavex.standalonebow.client.TacticalArrowRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class TacticalArrowItem extends ArrowItem implements GeoItem
{
    /**
     * The cache is built from this item instance, so each registered arrow item holds its own
     * cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final String kind;

    public TacticalArrowItem(String kind)
    {
        super(new Item.Properties());
        this.kind = kind;
    }

    public String kind()
    {
        return kind;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    /**
     * No controllers are added, so GeckoLib plays no animations for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        consumer.accept(new IClientItemExtensions()
        {
            private BlockEntityWithoutLevelRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                // The renderer is built on the first request and then reused, so it is only
                // created where client rendering asks for it.
                if (renderer == null)
                {
                    renderer = new TacticalArrowRenderer();
                }
                return renderer;
            }
        });
    }

    public static boolean accepts(ItemStack stack)
    {
        return stack.m_41720_() instanceof TacticalArrowItem;
    }

    public static String kind(ItemStack stack)
    {
        // Any stack whose item is not a TacticalArrowItem reports normal, so callers always get a
        // kind back.
        return stack.m_41720_() instanceof TacticalArrowItem arrow ? arrow.kind : "normal";
    }

    public static String loadedKind(ItemStack bow)
    {
        // A bow stack with no tag skips the lookup and starts from normal.
        String kind = bow.m_41782_() ? bow.m_41783_().m_128461_("ArrowType") : "normal";
        // A missing, empty or unknown ArrowType falls back to "normal", so callers only ever see
        // the six known kinds.
        return kind.equals("piercing") || kind.equals("explosive") || kind.equals("poison")
                || kind.equals("flame") || kind.equals("armor_breaker") ? kind : "normal";
    }
}

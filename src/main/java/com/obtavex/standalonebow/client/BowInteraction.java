/*
 * Checks whether the crosshair target is a whitelisted block or entity type and, if so, runs a use
 * action on it with one hand after another. canInteract first checks the client state, then tests
 * f_91077_ as a block hit against BLOCKS or as an entity hit against ENTITIES. interact repeats
 * those tests for each hand and stops at the first result whose m_19077_ is true. Both tags use
 * the same path in the tacticalmilitarybow namespace, one in the block registry and one in the
 * entity-type registry.
 */
package com.obtavex.standalonebow.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

final class BowInteraction {
    private static final TagKey<Block> BLOCKS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("tacticalmilitarybow", "interact_key/whitelist"));
    private static final TagKey<EntityType<?>> ENTITIES = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("tacticalmilitarybow", "interact_key/whitelist"));
    private BowInteraction() {}

    static boolean canInteract() {
        Minecraft mc = Minecraft.m_91087_();
        // Returns false if any of the three client fields is null, or if m_5833_ holds for
        // f_91074_.
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91072_ == null || mc.f_91074_.m_5833_()) return false;
        // A miss is also reported as a BlockHitResult, so the BLOCK type check keeps misses out.
        if (mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) return mc.f_91073_.m_8055_(hit.m_82425_()).m_204336_(BLOCKS);
        return mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_().m_6095_().m_204039_(ENTITIES);
    }

    static void interact() {
        Minecraft mc = Minecraft.m_91087_();
        // After this gate the client fields used below are non-null.
        if (!canInteract()) return;
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionResult result;
            if (mc.f_91077_ instanceof BlockHitResult hit && mc.f_91073_.m_8055_(hit.m_82425_()).m_204336_(BLOCKS)) result = mc.f_91072_.m_233732_(mc.f_91074_, hand, hit);
            else if (mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_().m_6095_().m_204039_(ENTITIES)) {
                result = mc.f_91072_.m_105230_(mc.f_91074_, hit.m_82443_(), hit, hand);
                // Entity targets try m_105230_ with the exact hit first and fall back to m_105226_
                // if that fails.
                if (!result.m_19077_()) result = mc.f_91072_.m_105226_(mc.f_91074_, hit.m_82443_(), hand);
            } else return;
            // Hands are tried in declared order, MAIN_HAND then OFF_HAND, so the off hand only
            // acts when the main hand's result fails m_19077_.
            if (result.m_19077_()) return;
        }
    }
}

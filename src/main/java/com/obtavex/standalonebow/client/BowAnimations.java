/*
 * Builds the GeckoLib controller that picks the bow's animation from BowClient's current action
 * and plays keyframe sounds. Outside first-person rendering, or when the local player's main-hand
 * item isn't this item, it loops idle. A change in BowClient.revision() restarts the current
 * animation, so a repeated action plays again from the start. The controller speed is set again on
 * every evaluation.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowStats;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public final class BowAnimations {
    private BowAnimations() {}

    public static <T extends Item & GeoItem> AnimationController<T> controller(T item) {
        // One-element holder that lets the lambda remember the last revision it acted on for this
        // controller.
        long[] seen = { Long.MIN_VALUE };
        return new AnimationController<>(item, "Controller", 0, state -> {
            ItemDisplayContext perspective = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);
            if (perspective == null || !perspective.m_269069_()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null || player.m_21205_().m_41720_() != item) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
            if (seen[0] != BowClient.revision()) {
                seen[0] = BowClient.revision();
                state.resetCurrentAnimation();
            }
            ItemStack rendered = state.getData(DataTickets.ITEMSTACK);
            String clip = BowClient.action();
            boolean accelerated = clip.equals("shoot") || clip.equals("aim_shoot")
                    || clip.equals("reload") || clip.equals("draw");
            // hold_fire runs at the fixed charge speed; shoot, aim_shoot, reload and draw use the
            // bridge's per-stack speed when the bridge and the rendered stack exist; everything
            // else runs at 1.
            state.setControllerSpeed(clip.equals("hold_fire")
                    ? BowStats.CHARGE_ANIMATION_SPEED
                    : accelerated && BowClient.bridge() != null && rendered != null
                    ? BowClient.bridge().animationSpeed(rendered) : 1F);
            RawAnimation animation = switch (clip) {
                // Draw, reload and inspect play once and then return to idle; hold_fire plays once
                // and then loops hold; shoot, aim_shoot and sprint freeze on their last frame;
                // unknown actions loop idle.
                case "draw", "reload", "inspect" -> RawAnimation.begin().thenPlay(clip).thenLoop("idle");
                case "hold_fire" -> RawAnimation.begin().then("hold_fire", Animation.LoopType.PLAY_ONCE).thenLoop("hold");
                case "shoot", "aim_shoot", "sprint" -> RawAnimation.begin().then(clip, Animation.LoopType.HOLD_ON_LAST_FRAME);
                default -> RawAnimation.begin().thenLoop("idle");
            };
            return state.setAndContinue(animation);
        }).setSoundKeyframeHandler(event -> {
            Minecraft mc = Minecraft.m_91087_();
            // Keyframe sounds play only for the local player holding this item and only in first
            // person. Unknown sound keys are ignored.
            if (mc.f_91074_ == null || mc.f_91074_.m_21205_().m_41720_() != item || !mc.f_91066_.m_92176_().m_90612_()) return;
            // Maps keyframe sound names to this mod's sound event paths under the
            // tacticalmilitarybow namespace.
            String sound = switch (event.getKeyframeData().getSound()) {
                case "ejector_pull" -> "item.compound_bow.pull";
                case "ejector_release" -> "item.compound_bow.charge";
                case "reload_mag_in" -> "item.compound_bow.place_arrow";
                case "rustle" -> "item.gun_rustle";
                default -> null;
            };
            if (sound != null) mc.m_91106_().m_120367_(SimpleSoundInstance.m_119766_(
                    SoundEvent.m_262824_(new ResourceLocation("tacticalmilitarybow", sound)), 1f, 1f));
        });
    }
}

/*
 * Poses players for bow aiming before they are rendered and resets their arm pivots afterwards.
 * The pre hook runs only when a bridge exists, the m_21205_ stack passes isBow, and the aim value
 * is above 0.001. It then hands that aim to BowClient.POSE. The post hook runs for every rendered
 * player, whether or not the pose was applied.
 */
package com.obtavex.standalonebow.client;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow", value = Dist.CLIENT)
public final class BowPlayerEvents {
    private BowPlayerEvents() {}
    @SubscribeEvent public static void before(RenderPlayerEvent.Pre event) {
        BowClientBridge bridge = BowClient.bridge(); Player player = event.getEntity();
        // The 0.001 threshold skips the pose while aim is still effectively zero.
        if (bridge != null && bridge.isBow(player.m_21205_()) && BowClient.aim(player, event.getPartialTick()) > 0.001f) BowClient.POSE.applyPlayerPreRender(player, InteractionHand.MAIN_HAND, BowClient.aim(player, event.getPartialTick()), event.getPoseStack(), event.getMultiBufferSource());
    }
    // Puts the arms back to the default pivots after the aim pose moved them.
    @SubscribeEvent
    public static void after(RenderPlayerEvent.Post event) {
        PlayerModel<AbstractClientPlayer> model = event.getRenderer().m_7200_();
        // Slim models use a y pivot of 2.5 instead of 2; x is ±5 for the two arms.
        boolean slim = event.getEntity() instanceof AbstractClientPlayer player && player.m_108564_().equals("slim");
        model.f_102811_.m_104227_(-5f, slim ? 2.5f : 2f, 0f); model.f_102812_.m_104227_(5f, slim ? 2.5f : 2f, 0f);
    }
}

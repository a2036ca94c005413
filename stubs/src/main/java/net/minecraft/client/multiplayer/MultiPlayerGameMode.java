// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    public final List<Interaction> interactions = new ArrayList<>();

    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) { return record("use_block", hit.m_82425_(), hand); }
    public InteractionResult m_105230_(Player player, Entity target, EntityHitResult hit, InteractionHand hand) { return record("interact_at", target, hand); }
    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) { return record("interact", target, hand); }
    private InteractionResult record(String kind, Object target, InteractionHand hand) {
        interactions.add(new Interaction(kind, target, hand));
        return InteractionResult.PASS;
    }

    public record Interaction(String kind, Object target, InteractionHand hand) {}
}

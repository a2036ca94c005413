// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

// Each use is recorded, then carried out by the server player the local player mirrors, whose result it returns.
public class MultiPlayerGameMode {
    public final List<Interaction> interactions = new ArrayList<>();

    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        interactions.add(new Interaction("use_block", hit.m_82425_(), hand));
        Level level = player.mirror.m_9236_();
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        // Only the block's use runs; Minecraft also posts Forge's RightClickBlock event, skips the
        // block when sneaking with a held item, and falls back to the item's useOn.
        return state.m_60734_().use(state, level, pos, player.mirror, hand, hit);
    }
    public InteractionResult m_105230_(Player player, Entity target, EntityHitResult hit, InteractionHand hand) {
        interactions.add(new Interaction("interact_at", target, hand));
        Entity served = player.mirror.m_9236_().m_6815_(target.m_19879_());
        return served == null ? InteractionResult.PASS : served.interactAt(player.mirror, hit.m_82450_().m_82546_(served.m_20182_()), hand);
    }
    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) {
        interactions.add(new Interaction("interact", target, hand));
        Entity served = player.mirror.m_9236_().m_6815_(target.m_19879_());
        return served == null ? InteractionResult.PASS : served.interact(player.mirror, hand);
    }

    public record Interaction(String kind, Object target, InteractionHand hand) {}
}

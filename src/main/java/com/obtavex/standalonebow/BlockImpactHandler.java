/*
 * Server-side block impact handling for the mod's arrows. onHit emits an impact event and may
 * break fragile or wooden blocks for player-shot arrows, with a chance that falls as hardness
 * rises. It then finishes the arrow's impact and sends a BlockImpact packet to clients tracking
 * the chunk. Finally it pushes neighbor and scheduled updates and replays target-block and bell
 * reactions. ignite and igniteFlameArrow place fire beside the hit face, while specialDrops adds
 * extra item entities for a few broken blocks.
 */
package com.obtavex.standalonebow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TargetBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.network.PacketDistributor;

public final class BlockImpactHandler {
    /**
     * TargetBlock's own method is found once by name and parameter list, so onHit can reuse the
     * power value it computes.
     */
    private static final Method TARGET = ObfuscationReflectionHelper.findMethod(
            TargetBlock.class, "m_57391_",
            LevelAccessor.class, BlockState.class, BlockHitResult.class, Entity.class);
    /**
     * Which blocks these tags hold comes from tag data, not from this code.
     */
    private static final TagKey<Block> FRAGILE = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("tacticalmilitarybow", "fragile"));
    private static final TagKey<Block> WOOD = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("tacticalmilitarybow", "wood"));
    private static final TagKey<Block> GLASS = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("forge", "glass"));
    private static final TagKey<Block> PANES = TagKey.m_203882_(Registries.f_256747_,
            new ResourceLocation("forge", "glass_panes"));
    /**
     * Vanilla block paths treated as fragile, checked only when the block id's namespace is
     * minecraft.
     */
    private static final Set<String> FRAGILE_VANILLA = Set.of("lily_pad", "cocoa", "end_rod",
            "scaffolding", "sea_pickle", "turtle_egg", "glowstone", "sea_lantern", "ice", "blue_ice",
            "frosted_ice", "packed_ice", "bamboo", "small_amethyst_bud", "medium_amethyst_bud",
            "large_amethyst_bud", "amethyst_cluster", "lantern", "soul_lantern", "pointed_dripstone",
            "melon", "pumpkin", "carved_pumpkin", "jack_o_lantern", "bee_nest", "beehive",
            "sculk_sensor", "calibrated_sculk_sensor");

    private BlockImpactHandler() { }

    public static void onHit(BowArrowEntity arrow, BlockHitResult hit) {
        ServerLevel level = (ServerLevel) arrow.m_9236_();
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        level.m_220400_(arrow, GameEvent.f_157794_, arrow.m_20182_());

        // Blocks only break for arrows whose owner is a Player. Every other arrow still goes
        // through the impact, update and target steps below.
        if (arrow.m_19749_() instanceof Player) {
            // Negative hardness fails the hardness >= 0 test in both break branches, so such
            // blocks never break here.
            float hardness = state.m_60800_(level, pos);
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            boolean fragile = state.m_204336_(FRAGILE) || state.m_204336_(GLASS)
                    || state.m_204336_(PANES) || state.m_204336_(BlockTags.f_144265_)
                    || id.m_135827_().equals("minecraft") && FRAGILE_VANILLA.contains(id.m_135815_());
            // The configured chance is divided by hardness + 1. With a chance of 0.9, a block of
            // hardness 0.3 breaks when the roll is below about 0.69, and a block of hardness 0
            // when it is below 0.9.
            if (Config.COMMON.enableGlassBreaking.get() && fragile && hardness >= 0.0F
                    && level.f_46441_.m_188501_() < Config.COMMON.fragileBlockBreakChance.get()
                    / (hardness + 1.0F)) {
                // Extra drops depend on this game rule, not on the fragileBlockDrops setting used
                // for normal drops below.
                if (level.m_46469_().m_46207_(GameRules.f_46136_)) specialDrops(level, state, pos);
                // These three blocks break without normal drops, leaving only what specialDrops
                // spawned.
                boolean pumpkin = state.m_60713_(Blocks.f_50133_)
                        || state.m_60713_(Blocks.f_50143_) || state.m_60713_(Blocks.f_50144_);
                level.m_46961_(pos, !pumpkin && Config.COMMON.fragileBlockDrops.get());
                // Neighbors are counted after the break across all six directions. The block turns
                // into water when one lies below or more than two neighbors
                // match.
                if (state.m_60713_(Blocks.f_50126_)) {
                    boolean water = level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49990_);
                    int neighbors = 0;
                    for (Direction direction : Direction.values()) {
                        if (level.m_8055_(pos.m_121945_(direction)).m_60713_(Blocks.f_50126_)) {
                            neighbors++;
                        }
                    }
                    if (water || neighbors > 2) {
                        level.m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
                    }
                }
            }

            // Wood has its own switch and chance with the same hardness scaling, and its break
            // never drops items.
            boolean wood = state.m_204336_(WOOD) || state.m_204336_(BlockTags.f_144280_);
            if (Config.COMMON.enableWoodBreaking.get() && wood && hardness >= 0.0F
                    && level.f_46441_.m_188501_() < Config.COMMON.woodBlockBreakChance.get()
                    / (hardness + 1.0F)) {
                level.m_46961_(pos, false);
            }
        }

        // finishBlockImpact runs only when the state captured before any break cannot be
        // replaced.
        if (!state.m_247087_()) arrow.finishBlockImpact(hit);
        // The packet carries the exact hit point, the block position and the face, and goes to
        // every client tracking that chunk.
        BowNetwork.CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(
                () -> level.m_46745_(pos)), new BowNetwork.BlockImpact(
                hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_,
                pos, hit.m_82434_()));
        // Both updates use whatever block is at pos now, which is the replacement after a break.
        level.m_46672_(pos, level.m_8055_(pos).m_60734_());
        level.m_186460_(pos, level.m_8055_(pos).m_60734_(), 1);

        // Target and bell reactions use the block captured before any break.
        if (block instanceof TargetBlock && arrow.m_19749_() instanceof ServerPlayer player) {
            int power = 0;
            try {
                power = (Integer) TARGET.invoke(block, level, state, hit, arrow);
            } catch (IllegalAccessException | InvocationTargetException exception) {
                // A failed reflective call is rethrown unchecked, so the rest of the impact does
                // not run instead of the stat and trigger being skipped quietly.
                throw new IllegalStateException("Original target-block interaction failed", exception);
            }
            player.m_36220_(Stats.f_12953_);
            CriteriaTriggers.f_10561_.m_70211_(player, arrow, hit.m_82450_(), power);
        }
        if (block instanceof BellBlock bell) bell.m_49712_(level, pos, hit.m_82434_());
    }

    public static void ignite(BowArrowEntity arrow, BlockHitResult hit) {
        // Fire goes in the position next to the hit face, not in the hit block itself.
        BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
        if (BaseFireBlock.m_49255_(arrow.m_9236_(), pos, hit.m_82434_())) {
            arrow.m_9236_().m_7731_(pos, BaseFireBlock.m_49245_(arrow.m_9236_(), pos), 11);
            ((ServerLevel) arrow.m_9236_()).m_8767_(ParticleTypes.f_123756_,
                    hit.m_82450_().f_82479_ - 1.0 + arrow.m_9236_().f_46441_.m_188500_() * 2.0,
                    hit.m_82450_().f_82480_,
                    hit.m_82450_().f_82481_ - 1.0 + arrow.m_9236_().f_46441_.m_188500_() * 2.0,
                    4, 0.0, 0.0, 0.0, 0.0);
        }
    }

    public static void igniteFlameArrow(BowArrowEntity arrow, BlockHitResult hit) {
        // Non-server levels return at once, since the rest needs a ServerLevel.
        if (!(arrow.m_9236_() instanceof ServerLevel level)) return;
        BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
        if (!level.m_46859_(pos)) return;
        // A player owner must pass both the check on the hit block and the face check with a fresh
        // item stack. Arrows with any other owner skip both checks.
        if (arrow.m_19749_() instanceof ServerPlayer player
                && (!level.m_7966_(player, hit.m_82425_())
                || !player.m_36204_(hit.m_82425_(), hit.m_82434_(), new ItemStack(Items.f_42409_)))) {
            return;
        }
        if (BaseFireBlock.m_49255_(level, pos, hit.m_82434_())) {
            level.m_7731_(pos, BaseFireBlock.m_49245_(level, pos), 11);
            level.m_142346_(arrow.m_19749_(), GameEvent.f_157797_, pos);
        }
    }

    private static void specialDrops(ServerLevel level, BlockState state, BlockPos pos) {
        // Each count is a random roll plus one, so every drop listed here gives at least one item.
        if (state.m_60713_(Blocks.f_50186_)) {
            drop(level, pos, Items.f_42575_, level.f_46441_.m_188503_(6) + 1);
            drop(level, pos, Items.f_42578_, level.f_46441_.m_188503_(2) + 1);
        }
        if (state.m_60713_(Blocks.f_50143_) || state.m_60713_(Blocks.f_50144_)) {
            drop(level, pos, Items.f_42577_, level.f_46441_.m_188503_(6) + 1);
        }
        if (state.m_60713_(Blocks.f_50133_)) {
            drop(level, pos, Items.f_42577_, level.f_46441_.m_188503_(2) + 1);
            drop(level, pos, Items.f_42047_, 1);
        }
        if (state.m_60713_(Blocks.f_50262_)) {
            drop(level, pos, Items.f_42533_, level.f_46441_.m_188503_(3) + 1);
        }
        if (state.m_60713_(Blocks.f_50718_) || state.m_60713_(Blocks.f_50717_)) {
            drop(level, pos, Items.f_42784_, level.f_46441_.m_188503_(3) + 1);
        }
    }

    private static void drop(ServerLevel level, BlockPos pos, Item item, int count) {
        level.m_7967_(new ItemEntity(level, pos.m_252807_().f_82479_, pos.m_252807_().f_82480_,
                pos.m_252807_().f_82481_, new ItemStack(item, count)));
    }
}

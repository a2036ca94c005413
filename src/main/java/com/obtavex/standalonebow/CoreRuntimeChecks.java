/*
 * Registers an operator command, tacticalmilitarybow, whose verify_core and verify_quiver
 * subcommands run self-checks and report how many passed. verify builds a fresh bow, arrow and
 * damage source in the given level and asserts how durability, enchanting, projectiles, damage
 * attribution and anvil repair behave. A failing check throws IllegalStateException, so a returned
 * count means every check passed.
 */
package com.obtavex.standalonebow;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacticalmilitarybow")
public final class CoreRuntimeChecks {
    private CoreRuntimeChecks() {
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSourceStack>literal("tacticalmilitarybow")
            .requires(source -> source.m_6761_(2))
            .then(LiteralArgumentBuilder.<CommandSourceStack>literal("verify_core").executes(context -> {
                // The checks run in the level returned by m_129880_ for Level.f_46428_; the count
                // is both shown to the source and returned as the command result.
                int checks = verify(context.getSource().m_81377_().m_129880_(Level.f_46428_));
                context.getSource().m_288197_(() -> Component.m_237110_(
                    "commands.tacticalmilitarybow.verify_core", checks), false);
                return checks;
            }))
            .then(LiteralArgumentBuilder.<CommandSourceStack>literal("verify_quiver").executes(context -> {
                // The quiver checks live in QuiverStorageCheck.verify, and its return value is
                // reported the same way.
                int checks = QuiverStorageCheck.verify();
                context.getSource().m_288197_(() -> Component.m_237110_(
                    "commands.tacticalmilitarybow.verify_quiver", checks), false);
                return checks;
            })));
    }

    public static int verify(ServerLevel level) {
        // Each check increments the counter right after check returns, so a full run returns 15.
        int checks = 0;
        ItemStack bow = new ItemStack(StandaloneBow.BOW.get());
        check(bow.m_41776_() == 0 && !bow.m_41763_(), "bow has no durability");
        checks++;
        check(StandaloneBow.BOW.get().m_6473_() == 0 && !bow.m_41792_(), "bow cannot be enchanted");
        checks++;
        // Passes only when neither the ACCELERATOR nor the INFINITY registry object is present.
        check(!ModEnchantments.ACCELERATOR.isPresent() && !ModEnchantments.INFINITY.isPresent(),
            "custom enchantments absent");
        checks++;
        check(!StandaloneBow.BOW.get().canApplyAtEnchantingTable(bow, Enchantments.f_44990_),
            "table rejects enchantments");
        checks++;
        check(!StandaloneBow.BOW.get().isBookEnchantable(bow, new ItemStack(Items.f_42690_)),
            "books rejected");
        checks++;

        // Enchanting the stack directly, bypassing the item's own refusals, shows that the reload
        // interval still equals the base value while an enchantment is on it.
        bow.m_41663_(Enchantments.f_44990_, 1);
        check(GunEnchantmentHelper.getReloadInterval(bow, BowStats.RELOAD_INTERVAL)
            == BowStats.RELOAD_INTERVAL,
            "base reload interval");
        checks++;
        FakePlayer owner = FakePlayerFactory.getMinecraft(level);
        BowArrowEntity arrow = new BowArrowEntity(StandaloneBow.ARROW.get(), level);
        // Prepared with a charge of 0.35F, the arrow is expected to move at speed 8.0 and carry
        // 7.0 damage, each within a small float tolerance, with neither the flame flag nor the
        // full-charge flag set.
        arrow.prepare(owner, bow, 0.35F);
        check(Math.abs(arrow.m_20184_().m_82553_() - 8.0D) < 0.00001D,
            "base projectile speed");
        checks++;
        check(Math.abs(arrow.getShotDamage() - 7.0F) < 0.00001F,
            "base charge damage");
        checks++;
        check(!arrow.isFlamingShot() && !arrow.isFullyChargedShot(), "projectile flags");
        checks++;
        DamageSource source = ModDamageTypes.projectile(arrow, owner);
        // The arrow must be the direct cause, and the fake player must be the credited source.
        check(source.m_7640_() == arrow && source.m_7639_() == owner,
            "direct and kill-credit attribution");
        checks++;
        check(!source.m_269533_(DamageTypeTags.f_268524_),
            "original bullet is not vanilla projectile-tagged");
        checks++;
        check(Math.abs(source.m_19377_() - 0.05F) < 0.00001F, "original bullet exhaustion");
        checks++;
        check(source.m_19385_().startsWith("tacticalmilitarybow.bullet."),
            "bullet death-message namespace");
        checks++;
        ItemStack kit = new ItemStack(StandaloneBow.REPAIR_KIT.get());
        check(!StandaloneBow.BOW.get().m_6832_(bow, kit)
                && !StandaloneBow.BOW.get().m_6832_(bow, new ItemStack(Items.f_42416_)),
            "original repair material gate");
        checks++;
        // The anvil test puts a damaged copy holding one arrow next to the repair kit, triggers
        // m_6199_ with the first slot's container, and expects the output slot to stay empty.
        ItemStack damaged = bow.m_41777_();
        damaged.m_41721_(100);
        damaged.m_41784_().m_128405_("AmmoCount", 1);
        AnvilMenu anvil = new AnvilMenu(0, owner.m_150109_(), ContainerLevelAccess.f_39287_);
        anvil.m_38853_(0).m_5852_(damaged);
        anvil.m_38853_(1).m_5852_(kit);
        anvil.m_6199_(anvil.m_38853_(0).f_40218_);
        ItemStack repaired = anvil.m_38853_(2).m_7993_();
        check(repaired.m_41619_(), "indestructible bow rejects repair kit");
        checks++;
        return checks;
    }

    /**
     * The failure message names the check, so the thrown exception shows which expectation broke.
     */
    private static void check(boolean valid, String description) {
        if (!valid) {
            throw new IllegalStateException("Standalone bow runtime check failed: " + description);
        }
    }
}

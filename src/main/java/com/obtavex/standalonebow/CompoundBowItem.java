/*
 * Defines the bow item. It builds the tooltip from the stack's NBT and its loaded arrow kind,
 * turns off durability, enchanting and repair, and hooks up GeckoLib animation and client
 * rendering extensions. Using the item fires nothing; when the use is released on the server, the
 * player is handed to BowMechanics.release. Ammo is read from the stack's AmmoCount tag, which
 * both hasAmmo and the tooltip consult.
 */
package com.obtavex.standalonebow;

import com.obtavex.standalonebow.client.BowAnimations;
import com.obtavex.standalonebow.client.BowItemExtensions;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CompoundBowItem extends Item implements GeoItem {
    /**
     * One GeckoLib cache per item instance, created with this item as the animatable and returned
     * by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    public CompoundBowItem(Properties properties){super(properties);}

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag){
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.tacticalmilitarybow.bow.description_1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.tacticalmilitarybow.bow.description_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.tacticalmilitarybow.bow.ammo").m_130940_(ChatFormatting.GREEN));
        // The stored count is clamped to 0..1 for display, so an AmmoCount of 3 still shows 1 / 1,
        // and a stack with no tag shows 0 / 1.
        int currentArrows = stack.m_41782_()
            ? Math.min(1, Math.max(0, stack.m_41783_().m_128451_("AmmoCount"))) : 0;
        tooltip.add(Component.m_237113_(currentArrows + " / 1")
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.tacticalmilitarybow.bow.type").m_130940_(ChatFormatting.AQUA));
        // stripTrailingZeros with toPlainString shows 7.0 as 7, 7.50 as 7.5, and 10.0 as 10 rather
        // than 1E+1.
        BigDecimal displayedDamage = BigDecimal.valueOf(ArrowProfile.directDamage(
            TacticalArrowItem.loadedKind(stack), fullChargeDamage(stack))).stripTrailingZeros();
        tooltip.add(Component.m_237110_("tooltip.tacticalmilitarybow.bow.damage",
            displayedDamage.toPlainString()).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237110_("tooltip.tacticalmilitarybow.bow.armor", 0)
            .m_130940_(ChatFormatting.GOLD));
        // The multiplier is shown as a rounded percent, so a value of 1.5 would display 150.
        tooltip.add(Component.m_237110_("tooltip.tacticalmilitarybow.bow.headshot",
            Math.round(BowStats.HEADSHOT_MULTIPLIER * 100))
            .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.tacticalmilitarybow.bow.quiver")
            .m_130940_(ChatFormatting.DARK_GREEN));
    }

    /**
     * Adds any AdditionalDamage float from the tag to BowStats.DAMAGE, applies the accelerator
     * step and then the withered step, and floors the result at zero so a large negative bonus
     * cannot yield negative damage.
     */
    public static float fullChargeDamage(ItemStack stack){
        float base = BowStats.DAMAGE
            + (stack.m_41782_() ? stack.m_41783_().m_128457_("AdditionalDamage") : 0F);
        return Math.max(0F, GunEnchantmentHelper.getWitheredDamage(stack,
            GunEnchantmentHelper.getAcceleratorDamage(stack, base)));
    }
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged){
        // NBT changes on the same item, such as ammo updates, do not replay the equip animation;
        // only a slot change or a different item does.
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    @Override
    public boolean m_8120_(ItemStack stack){return false;}
    @Override
    public int m_6473_(){return 0;}
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment){return false;}
    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book){return false;}
    @Override
    public boolean m_5812_(ItemStack stack){return false;}
    @Override
    public boolean m_6832_(ItemStack bowStack, ItemStack repairStack){return false;}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache(){return animationCache;}
    @Override
    public boolean isPerspectiveAware(){return true;}
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers){
        controllers.add(BowAnimations.controller(this));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer){
        consumer.accept(new BowItemExtensions());
    }

    /**
     * IgnoreAmmo bypasses the count entirely; otherwise any positive AmmoCount counts as loaded,
     * not just 1.
     */
    public static boolean hasAmmo(ItemStack stack) {
        return stack.m_41784_().m_128471_("IgnoreAmmo")
            || stack.m_41784_().m_128451_("AmmoCount") > 0;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack){
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack){
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand){
        ItemStack stack = player.m_21120_(hand);
        // Returns the held stack unchanged; this method starts no shot and changes no state.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged)
    {
        // Only a server player fires; the client-side call and non-player users do nothing, and
        // timeCharged is ignored because only the player is passed on.
        if (entity instanceof ServerPlayer player) BowMechanics.release(player);
    }
}

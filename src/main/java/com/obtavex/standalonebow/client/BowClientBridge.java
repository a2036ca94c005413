/*
 * The interface through which BowClient reads and drives bow state. Implementers must supply the
 * six abstract methods. The defaults give unit animation and aim speeds, a draw timer of
 * BowStats.DRAW_INTERVAL, the draw animation turned on, no reloading, a reload that does nothing,
 * and an ammo count read from the stack's tag.
 */
package com.obtavex.standalonebow.client;

import com.obtavex.standalonebow.BowStats;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface BowClientBridge {
    boolean isBow(ItemStack stack);
    boolean hasArrow(Player player, ItemStack stack);
    boolean isCharging(Player player, ItemStack stack);
    boolean isAiming(Player player);
    void setAiming(boolean aiming);
    void setCharging(boolean charging);
    default float animationSpeed(ItemStack stack) { return 1; }
    default int drawTimer(ItemStack stack) { return BowStats.DRAW_INTERVAL; }
    default double aimSpeed(ItemStack stack) { return 1; }
    default boolean drawAnimationEnabled() { return true; }
    default int ammo(Player player, ItemStack stack) {
        // A stack without a tag counts as zero ammo; a tag without the "AmmoCount" key also reads
        // as 0.
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("AmmoCount");
    }
    default boolean isReloading(Player player, ItemStack stack) { return false; }
    default void reload() {}

    default void cancelCharge() {
        // Unless overridden, cancelling a charge is the same as turning charging off.
        setCharging(false);
    }
}

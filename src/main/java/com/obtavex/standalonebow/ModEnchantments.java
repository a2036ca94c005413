/*
 * Declares the mod's nine enchantments in one deferred register whose namespace is
 * tacticalmilitarybow. Each constant is a RegistryObject handle, and the enchantment itself is
 * built from its constructor reference only when Forge processes REGISTER. The values resolve only
 * after REGISTER has been attached to the mod event bus, so the handles must not be read during
 * class loading or earlier.
 */
package com.obtavex.standalonebow;

import com.obtavex.standalonebow.enchantment.AcceleratorEnchantment;
import com.obtavex.standalonebow.enchantment.AtlanticShooterEnchantment;
import com.obtavex.standalonebow.enchantment.CollateralEnchantment;
import com.obtavex.standalonebow.enchantment.InfinityEnchantment;
import com.obtavex.standalonebow.enchantment.LightweightEnchantment;
import com.obtavex.standalonebow.enchantment.PuncturingEnchantment;
import com.obtavex.standalonebow.enchantment.QuickHandsEnchantment;
import com.obtavex.standalonebow.enchantment.ReclaimedEnchantment;
import com.obtavex.standalonebow.enchantment.WitheredEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {
    /**
     * The namespace given here prefixes every id below, e.g. quick_hands becomes
     * tacticalmilitarybow:quick_hands.
     */
    public static final DeferredRegister<Enchantment> REGISTER = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "tacticalmilitarybow");
    public static final RegistryObject<Enchantment> QUICK_HANDS = REGISTER.register("quick_hands", QuickHandsEnchantment::new);
    public static final RegistryObject<Enchantment> LIGHTWEIGHT = REGISTER.register("lightweight", LightweightEnchantment::new);
    public static final RegistryObject<Enchantment> COLLATERAL = REGISTER.register("collateral", CollateralEnchantment::new);
    public static final RegistryObject<Enchantment> RECLAIMED = REGISTER.register("reclaimed", ReclaimedEnchantment::new);
    public static final RegistryObject<Enchantment> ACCELERATOR = REGISTER.register("accelerator", AcceleratorEnchantment::new);
    public static final RegistryObject<Enchantment> PUNCTURING = REGISTER.register("puncturing", PuncturingEnchantment::new);
    public static final RegistryObject<Enchantment> ATLANTIC_SHOOTER = REGISTER.register("atlantic_shooter", AtlanticShooterEnchantment::new);
    /**
     * This entry sits in the mod's own namespace, so its id is tacticalmilitarybow:infinity, which
     * is distinct from the vanilla minecraft:infinity.
     */
    public static final RegistryObject<Enchantment> INFINITY = REGISTER.register("infinity", InfinityEnchantment::new);
    public static final RegistryObject<Enchantment> WITHERED = REGISTER.register("withered", WitheredEnchantment::new);

    private ModEnchantments() {}
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluids {
    public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, "empty", new Fluid(true));
    public static final Fluid WATER = Registry.register(BuiltInRegistries.FLUID, "water", new Fluid(false));
    public static final Fluid LAVA = Registry.register(BuiltInRegistries.FLUID, "lava", new Fluid(false));
}

// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluids {
    public static final Fluid f_76191_ = Registry.m_122961_(BuiltInRegistries.f_257020_, "empty", new Fluid(true));
    public static final Fluid f_76193_ = Registry.m_122961_(BuiltInRegistries.f_257020_, "water", new Fluid(false));
    public static final Fluid f_76195_ = Registry.m_122961_(BuiltInRegistries.f_257020_, "lava", new Fluid(false));
}

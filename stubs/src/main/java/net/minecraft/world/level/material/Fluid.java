// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState;

    public Fluid(boolean empty) { defaultState = new FluidState(this, !empty); }
    public FluidState defaultState() { return defaultState; }
}

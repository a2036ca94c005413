// Stand-in for Forge 47 (Minecraft Forge for 1.20.1): a plain stand-in written for this project, not the host's code.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        @Override public boolean isActive() { return true; }
        @Override public boolean conflicts(IKeyConflictContext other) { return true; }
    },
    IN_GAME {
        @Override public boolean isActive() { return Minecraft.m_91087_().f_91080_ == null; }
        @Override public boolean conflicts(IKeyConflictContext other) { return this == other || other == UNIVERSAL; }
    }
}

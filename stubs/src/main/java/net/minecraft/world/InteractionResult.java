// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    public boolean m_19077_() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }
    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}

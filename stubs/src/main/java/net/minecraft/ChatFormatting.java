// Stand-in for Minecraft 1.20.1: a plain stand-in written for this project, not the host's code.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN('2'),
    GOLD('6'),
    GRAY('7'),
    GREEN('a'),
    AQUA('b');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}

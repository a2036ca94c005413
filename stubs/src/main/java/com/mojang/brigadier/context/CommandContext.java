// Stand-in for Brigadier (Minecraft's command library): a plain stand-in written for this project, not the host's code.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() { return source; }
}

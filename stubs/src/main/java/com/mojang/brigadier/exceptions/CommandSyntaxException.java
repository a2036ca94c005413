// Stand-in for Brigadier (Minecraft's command library): a plain stand-in written for this project, not the host's code.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}

// Stand-in for Brigadier (Minecraft's command library): a plain stand-in written for this project, not the host's code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    /**
     * This takes only literal builders, unlike Brigadier, whose then also takes argument builders
     * and nodes.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) { arguments.add(argument); return this; }
    public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(literal, requirement, command);
        for (LiteralArgumentBuilder<S> argument : arguments) node.addChild(argument.build());
        return node;
    }
}

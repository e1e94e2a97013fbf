// Stand-in for Brigadier (the host's command library): CommandDispatcher (literal commands).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node.getLiteral(), node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** A node the source may not use is not found, as in Brigadier. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root.getChild(input.trim());
        if (node == null || !node.canUse(source) || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}

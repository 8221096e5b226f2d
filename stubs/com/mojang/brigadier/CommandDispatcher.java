// Stand-in for Brigadier's dispatcher: parses a typed line into the registered literal nodes and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.put(command.literal, command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralArgumentBuilder<S>> level = roots;
        LiteralArgumentBuilder<S> node = null;
        // Only literal words are parsed here; Brigadier also parses arguments.
        for (String word : input.trim().split("\\s+")) {
            node = level.get(word);
            // A node the source may not use is as unknown to it as one that does not exist
            if (node == null || !node.requirement.test(source))
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            level = node.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source));
    }
}

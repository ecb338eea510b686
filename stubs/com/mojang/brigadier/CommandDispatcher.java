// Stand-in for Brigadier's CommandDispatcher: matches the literal, parses the argument and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> roots = new HashMap<>();

    public void register(ArgumentBuilder<S> command) { roots.put(command.name, command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", 2);
        ArgumentBuilder<S> node = roots.get(words[0]);
        Map<String, String> arguments = new HashMap<>();
        // The only argument kind is a message, which takes the rest of the line.
        if (node != null && words.length > 1) {
            // Only the first child is tried. Brigadier tries each child and parses its argument
            // type.
            node = node.children.isEmpty() ? null : node.children.get(0);
            if (node != null) arguments.put(node.name, words[1]);
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: /" + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}

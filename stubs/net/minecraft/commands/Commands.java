// Stand-in for Minecraft's Commands: builders of command nodes.
package net.minecraft.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;

import net.minecraft.commands.arguments.MessageArgument;

public final class Commands {
    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name); }

    /**
     * Drops the type; Minecraft uses it to parse input.
     */
    public static ArgumentBuilder<CommandSourceStack> argument(String name, MessageArgument type) { return new ArgumentBuilder<>(name); }
}

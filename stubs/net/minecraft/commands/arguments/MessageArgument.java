// Stand-in for Minecraft's MessageArgument: a message that takes the rest of the command line.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public final class MessageArgument {
    public static MessageArgument message() { return new MessageArgument(); }

    public static Component getMessage(CommandContext<CommandSourceStack> context, String name) { return Component.literal(context.arguments().get(name)); }
}

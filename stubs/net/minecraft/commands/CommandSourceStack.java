// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and where failures go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public record CommandSourceStack(MinecraftServer getServer, LivingEntity getEntity, Consumer<String> feedback) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (getEntity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("Only a player can run this command");
    }

    public void sendFailure(Component message) { feedback.accept("failure: " + message.getString()); }
}

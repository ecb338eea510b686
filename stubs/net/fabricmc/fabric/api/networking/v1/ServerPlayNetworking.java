// Stand-in for Fabric API's ServerPlayNetworking: server receivers, and sending to the player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        PayloadTypeRegistry.serverboundPlay().receiver(type, payload -> {
            ServerPlayer player = Minecraft.getInstance().player;
            handler.receive(payload, new Context(player.level().getServer(), player));
        });
    }

    /**
     * Ignores player and delivers to the one local client, where Fabric sends to that player's
     * connection.
     */
    public static void send(ServerPlayer player, CustomPacketPayload payload) { PayloadTypeRegistry.clientboundPlay().send(payload); }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, ServerPlayer player) { }
}

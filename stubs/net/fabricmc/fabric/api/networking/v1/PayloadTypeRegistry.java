// Stand-in for Fabric API's PayloadTypeRegistry: one per direction, with each payload type's codec and receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

@SuppressWarnings("unchecked")
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();
    private final Map<CustomPacketPayload.Type<?>, StreamCodec<FriendlyByteBuf, ?>> codecs = new HashMap<>();
    /**
     * Only this stub keeps receivers in the registry. Fabric's registry maps payload types to
     * codecs, and receivers are registered through its networking classes.
     */
    private final Map<CustomPacketPayload.Type<?>, Consumer<?>> receivers = new HashMap<>();

    public static PayloadTypeRegistry clientboundPlay() { return CLIENTBOUND; }

    public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND; }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) throw new IllegalArgumentException(type.id() + " is already registered");
    }

    public <T extends CustomPacketPayload> void receiver(CustomPacketPayload.Type<T> type, Consumer<T> receiver) {
        receivers.put(type, receiver);
    }

    // Encodes the payload with its registered codec, decodes the bytes again and hands the copy to the receiver.
    public <T extends CustomPacketPayload> void send(T payload) {
        StreamCodec<FriendlyByteBuf, T> codec = (StreamCodec<FriendlyByteBuf, T>) codecs.get(payload.type());
        Consumer<T> receiver = (Consumer<T>) receivers.get(payload.type());
        if (codec == null || receiver == null) throw new IllegalStateException(payload.type().id() + " has no codec or receiver");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encode(buf, payload);
        receiver.accept(codec.decode(buf));
    }
}

/*
 * Carries a slot index and a name of at most 32 characters as a custom network payload under the
 * tinkerscompass:open_gui type. CODEC encodes through the private write method and decodes through
 * the private buffer constructor, so these two must keep the same field order.
 */
package ec.haritox.tinkerscompass.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NullMarked;

@NullMarked
public record OpenCompassGuiPacket(int slotIndex, String currentName) implements CustomPacketPayload {

    public static final Type<OpenCompassGuiPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("tinkerscompass", "open_gui"));

    public static final StreamCodec<FriendlyByteBuf, OpenCompassGuiPacket> CODEC = CustomPacketPayload.codec(
            (payload, buf) -> payload.write(buf),
            buf -> new OpenCompassGuiPacket(buf)
    );

    private OpenCompassGuiPacket(FriendlyByteBuf buf) {
        // Reads fields in the order write sends them, a varint slot index and then the string;
        // decoding fails on a string longer than 32 characters.
        this(buf.readVarInt(), buf.readUtf(32));
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeVarInt(slotIndex);
        buf.writeUtf(currentName, 32);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

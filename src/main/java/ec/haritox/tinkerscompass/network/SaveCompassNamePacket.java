/*
 * Sends a slot index and a new name of at most 32 characters as a custom payload under the
 * tinkerscompass:save_name type. CODEC pairs the private write method with the private buffer
 * constructor, so the order of fields must match in both.
 */
package ec.haritox.tinkerscompass.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NullMarked;

@NullMarked
public record SaveCompassNamePacket(int slotIndex, String newName) implements CustomPacketPayload {

    public static final Type<SaveCompassNamePacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("tinkerscompass", "save_name"));

    public static final StreamCodec<FriendlyByteBuf, SaveCompassNamePacket> CODEC = CustomPacketPayload.codec(
            (payload, buf) -> payload.write(buf),
            buf -> new SaveCompassNamePacket(buf)
    );

    private SaveCompassNamePacket(FriendlyByteBuf buf) {
        this(buf.readVarInt(), buf.readUtf(32));
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeVarInt(slotIndex);
        // The limit of 32 matches readUtf(32) in the constructor, so a longer name fails to encode
        // rather than failing on the receiving side.
        buf.writeUtf(newName, 32);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

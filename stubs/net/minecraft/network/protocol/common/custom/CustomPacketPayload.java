// Stand-in for Minecraft's CustomPacketPayload: a mod's packet, with a type id and a codec.
package net.minecraft.network.protocol.common.custom;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    static <B, T extends CustomPacketPayload> StreamCodec<B, T> codec(BiConsumer<T, B> encoder, Function<B, T> decoder) {
        return new StreamCodec<>() {
            public T decode(B buf) {
                return decoder.apply(buf);
            }

            public void encode(B buf, T value) {
                encoder.accept(value, buf);
            }
        };
    }

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}

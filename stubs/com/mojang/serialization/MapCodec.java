// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    void encode(A value, JsonObject map);

    A decode(JsonObject map);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject map) { encoder.accept(value, map); }

            public A decode(JsonObject map) { return decoder.apply(map); }
        };
    }

    static <A> MapCodec<A> unit(A value) { return of((v, map) -> { }, map -> value); }

    default <B> MapCodec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of((value, map) -> encode(from.apply(value), map), map -> to.apply(decode(map)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

    /**
     * Works only on Gson objects; DataFixerUpper's codec() works through any DynamicOps.
     */
    default Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject map = new JsonObject();
            encode(value, map);
            return map;
        }, json -> decode(json.getAsJsonObject()));
    }
}

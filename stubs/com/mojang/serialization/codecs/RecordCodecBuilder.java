// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from its named fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> field) {
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field().codec();
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(Function.identity(), MapCodec.of((value, map) -> fields.forEach(
                f -> ((RecordCodecBuilder<O, Object>) f).field().encode(f.getter().apply(value), map)),
                map -> constructor.apply(fields.stream().map(f -> f.field().decode(map)).toArray())));
    }

    public interface Group<O, C> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, C constructor);
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function8<A, B, C, D, E, F, G, H, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h);
    }

    /**
     * Only four-field and eight-field groups exist here; DataFixerUpper's Instance offers one to
     * sixteen fields, and its codecs decode to DataResult errors instead of throwing.
     */
    public static final class Instance<O> {
        public <A, B, C, D> Group<O, Function4<A, B, C, D, O>> group(RecordCodecBuilder<O, A> a,
                RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return (i, f) -> build(List.of(a, b, c, d), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }

        public <A, B, C, D, E, F, G, H> Group<O, Function8<A, B, C, D, E, F, G, H, O>> group(RecordCodecBuilder<O, A> a,
                RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return (i, k) -> build(List.of(a, b, c, d, e, f, g, h), v -> k.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3],
                    (E) v[4], (F) v[5], (G) v[6], (H) v[7]));
        }
    }
}

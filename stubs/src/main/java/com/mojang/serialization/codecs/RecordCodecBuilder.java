// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.Function;

/**
 * Reads and writes Gson JsonObjects directly; DataFixerUpper decodes through DynamicOps into
 * DataResult.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;
    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) { this.codec = codec; this.getter = getter; }
    public F read(JsonObject json) { return codec.decode(json); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }
    public static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<JsonObject, O> reader) {
        return new MapCodec<>() {
            public O decode(JsonObject json) { return reader.apply(json); }
            public void encode(O value, JsonObject json) { fields.forEach(f -> f.write(value, json)); }
        };
    }
    private void write(O value, JsonObject json) { codec.encode(getter.apply(value), json); }
    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new Products.P1<>(f1); }
        /**
         * Only one- and two-field groups exist here.
         */
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new Products.P2<>(f1, f2); }
    }
}

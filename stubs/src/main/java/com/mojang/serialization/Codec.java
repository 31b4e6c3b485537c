// Stand-in for DataFixerUpper's Codec, on gson JSON.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);
    JsonElement encode(A value);
    A decode(JsonElement json);
    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) { return encoder.apply(value); }
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public A decode(JsonObject json) {
                // A missing key throws here, whereas DataFixerUpper's field codec gives an error
                // result.
                if (!json.has(name)) throw new IllegalArgumentException("No key " + name);
                return self.decode(json.get(name));
            }
            public void encode(A value, JsonObject json) { json.add(name, self.encode(value)); }
        };
    }
}

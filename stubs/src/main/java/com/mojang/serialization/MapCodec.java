// Stand-in for Mojang DataFixerUpper's MapCodec: reads a value from, and writes it as, some of the
// fields of a JSON object, so several MapCodecs can share one object (see RecordCodecBuilder).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public interface MapCodec<A> {
    /** Decodes the value from the fields of obj it knows; other fields are ignored. */
    DataResult<A> readFields(JsonObject obj);

    /** Encodes the value as a new object holding just this codec's fields. */
    DataResult<JsonObject> writeFields(A value);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }

    /** A codec for a whole JSON object holding these fields. */
    default Codec<A> codec() {
        MapCodec<A> fields = this;
        return new Codec<>() {
            @Override
            public DataResult<A> readJson(JsonElement json) {
                return json.isJsonObject() ? fields.readFields(json.getAsJsonObject())
                        : DataResult.error(() -> "Not a JSON object: " + json);
            }

            @Override
            public DataResult<JsonElement> writeJson(A value) {
                return fields.writeFields(value).map(obj -> obj);
            }
        };
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        MapCodec<A> fields = this;
        return new MapCodec<>() {
            @Override
            public DataResult<B> readFields(JsonObject obj) {
                return fields.readFields(obj).map(to);
            }

            @Override
            public DataResult<JsonObject> writeFields(B value) {
                return fields.writeFields(from.apply(value));
            }
        };
    }
}

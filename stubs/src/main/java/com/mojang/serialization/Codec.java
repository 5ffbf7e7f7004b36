// Stand-in for Mojang DataFixerUpper's Codec: decodes a value from JSON and encodes it back.
// Codecs work directly on Gson JsonElement; parse/encodeStart convert through the given DynamicOps.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    DataResult<A> readJson(JsonElement json);

    DataResult<JsonElement> writeJson(A value);

    Codec<String> STRING = primitive("a string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("a boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);
    /**
     * INT and LONG here accept only whole numbers within the type's range and fail on any other.
     * The library's codecs read any JSON number and narrow it, so 1.5 decodes to 1 there but fails
     * here.
     */
    Codec<Integer> INT = primitive("an int", p -> whole(p, Integer.MIN_VALUE, Integer.MAX_VALUE),
            JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = primitive("a long", p -> whole(p, Long.MIN_VALUE, Long.MAX_VALUE),
            JsonPrimitive::getAsLong, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("a float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("a double", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble, JsonPrimitive::new);

    /** INT limited to [min, max]; values outside fail (both ways), they are not clamped. */
    static Codec<Integer> intRange(int min, int max) {
        return INT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    /** A JSON object whose keys are decoded with keyCodec (from the key string) and values with valueCodec. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(json -> {
            if (!json.isJsonObject()) {
                return DataResult.error(() -> "Not a JSON object: " + json);
            }
            DataResult<Map<K, V>> result = DataResult.success(new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                result = result.flatMap(map -> keyCodec.readJson(new JsonPrimitive(entry.getKey()))
                        .flatMap(key -> valueCodec.readJson(entry.getValue()).map(value -> {
                            map.put(key, value);
                            return map;
                        })));
            }
            return result.map(Collections::unmodifiableMap);
        }, map -> {
            DataResult<JsonObject> result = DataResult.success(new JsonObject());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                result = result.flatMap(obj -> keyCodec.writeJson(entry.getKey()).flatMap(key -> {
                    if (!key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) {
                        return DataResult.error(() -> "Map key is not a string: " + key);
                    }
                    return valueCodec.writeJson(entry.getValue()).map(value -> {
                        obj.add(key.getAsString(), value);
                        return obj;
                    });
                }));
            }
            return result.map(obj -> obj);
        });
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return readJson(ops.toJson(input));
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return writeJson(value).map(ops::fromJson);
    }

    /** A JSON array of values; the first element that fails fails the whole list. */
    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return of(json -> {
            if (!json.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + json);
            }
            DataResult<List<A>> result = DataResult.success(new ArrayList<>());
            for (JsonElement item : json.getAsJsonArray()) {
                result = result.flatMap(list -> element.readJson(item).map(value -> {
                    list.add(value);
                    return list;
                }));
            }
            return result.map(Collections::unmodifiableList);
        }, list -> {
            DataResult<JsonArray> result = DataResult.success(new JsonArray());
            for (A value : list) {
                result = result.flatMap(array -> element.writeJson(value).map(json -> {
                    array.add(json);
                    return array;
                }));
            }
            return result.map(array -> array);
        });
    }

    /** The value of the object's key name; a missing key fails. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> readFields(JsonObject obj) {
                JsonElement json = obj.get(name);
                return json == null ? DataResult.error(() -> "No key " + name + " in " + obj) : codec.readJson(json);
            }

            @Override
            public DataResult<JsonObject> writeFields(A value) {
                return codec.writeJson(value).map(json -> {
                    JsonObject obj = new JsonObject();
                    obj.add(name, json);
                    return obj;
                });
            }
        };
    }

    /** Like fieldOf, but a missing key gives Optional.empty(); a present but invalid value still fails. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            @Override
            public DataResult<Optional<A>> readFields(JsonObject obj) {
                return obj.has(name) ? field.readFields(obj).map(Optional::of) : DataResult.success(Optional.empty());
            }

            @Override
            public DataResult<JsonObject> writeFields(Optional<A> value) {
                return value.isPresent() ? field.writeFields(value.get()) : DataResult.success(new JsonObject());
            }
        };
    }

    /** A missing key gives defaultValue; a present but invalid value fails. A value equal to the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                value -> value.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), b -> DataResult.success(from.apply(b)));
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<B>> to, Function<? super B, ? extends A> from) {
        return flatXmap(to, b -> DataResult.success(from.apply(b)));
    }

    default <B> Codec<B> flatXmap(Function<? super A, ? extends DataResult<B>> to,
                                  Function<? super B, ? extends DataResult<A>> from) {
        Codec<A> codec = this;
        return of(json -> codec.readJson(json).flatMap(to), value -> from.apply(value).flatMap(codec::writeJson));
    }

    /**
     * Reads the object's typeKey with this codec, then decodes the same object with the MapCodec
     * chosen for that type. Encoding writes typeKey followed by the chosen codec's fields.
     */
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type,
                                        Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> typeField = fieldOf(typeKey);
        return new MapCodec<>() {
            @Override
            public DataResult<E> readFields(JsonObject obj) {
                return typeField.readFields(obj).flatMap(t -> codec.apply(t).readFields(obj).map(e -> e));
            }

            @Override
            @SuppressWarnings("unchecked") // the codec chosen for value's own type accepts value
            public DataResult<JsonObject> writeFields(E value) {
                A t = type.apply(value);
                MapCodec<E> chosen = (MapCodec<E>) codec.apply(t);
                return typeField.writeFields(t).flatMap(out -> chosen.writeFields(value).map(fields -> {
                    fields.entrySet().forEach(entry -> out.add(entry.getKey(), entry.getValue()));
                    return out;
                }));
            }
        };
    }

    private static <A> Codec<A> of(Function<JsonElement, DataResult<A>> read, Function<A, DataResult<JsonElement>> write) {
        return new Codec<>() {
            @Override
            public DataResult<A> readJson(JsonElement json) {
                return read.apply(json);
            }

            @Override
            public DataResult<JsonElement> writeJson(A value) {
                return write.apply(value);
            }
        };
    }

    private static <A> Codec<A> primitive(String kind, Predicate<JsonPrimitive> accepts,
                                          Function<JsonPrimitive, A> get, Function<A, JsonElement> put) {
        return of(json -> json.isJsonPrimitive() && accepts.test(json.getAsJsonPrimitive())
                        ? DataResult.success(get.apply(json.getAsJsonPrimitive()))
                        : DataResult.error(() -> "Not " + kind + ": " + json),
                value -> DataResult.success(put.apply(value)));
    }

    /** True if p is a JSON number with no fraction, within [min, max]. */
    private static boolean whole(JsonPrimitive p, long min, long max) {
        if (!p.isNumber()) {
            return false;
        }
        try {
            long value = p.getAsBigDecimal().longValueExact();
            return value >= min && value <= max;
        } catch (ArithmeticException | NumberFormatException e) {
            return false;
        }
    }

    private static <N extends Comparable<N>> Function<N, DataResult<N>> checkRange(N min, N max) {
        return value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
    }
}

/*
 * Maps the names that strain files give as an ability's type to the codec that decodes that
 * ability. register() records each type under its name, and CODEC looks the name up when reading.
 * Types must be registered before any strain is decoded, or their names fail as unknown.
 */
package net.melrenex.mutagen.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

/** A kind of activated ability, known by the name strain files give as its "type". */
public record AbilityType<T extends Ability>(String name, MapCodec<T> codec) {
    private static final Map<String, AbilityType<?>> TYPES = new HashMap<>();

    /** Reads and writes the type's name; a name that was never registered fails. */
    public static final Codec<AbilityType<?>> CODEC = Codec.STRING.comapFlatMap(name -> {
        AbilityType<?> type = TYPES.get(name);
        return type == null ? DataResult.error(() -> "Unknown ability type: " + name) : DataResult.success(type);
    }, AbilityType::name);

    public static <T extends Ability> AbilityType<T> register(String name, MapCodec<T> codec) {
        AbilityType<T> type = new AbilityType<>(name, codec);
        // A second registration under the same name replaces the first in the lookup.
        TYPES.put(name, type);
        return type;
    }
}

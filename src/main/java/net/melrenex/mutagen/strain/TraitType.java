/*
 * Registers trait kinds by name and resolves the names that strain files use. Each type builds its
 * codec from itself, so a decoded trait can return the very type it was decoded by.
 */
package net.melrenex.mutagen.strain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** A kind of trait, known by the name strain files give as its "type". */
public final class TraitType<T extends Trait> {
    private static final Map<String, TraitType<?>> TYPES = new HashMap<>();

    /** Reads and writes the type's name; a name that was never registered fails. */
    public static final Codec<TraitType<?>> CODEC = Codec.STRING.comapFlatMap(name -> {
        TraitType<?> type = TYPES.get(name);
        return type == null ? DataResult.error(() -> "Unknown trait type: " + name) : DataResult.success(type);
    }, TraitType::name);

    private final String name;
    private final MapCodec<T> codec;

    /** @param codec made for this type, so that what it decodes can name its type */
    private TraitType(String name, Function<TraitType<T>, MapCodec<T>> codec) {
        this.name = name;
        // The codec factory runs inside the constructor, when the name is already set but codec is
        // still null, so the factory must not call codec().
        this.codec = codec.apply(this);
    }

    public static <T extends Trait> TraitType<T> register(String name, Function<TraitType<T>, MapCodec<T>> codec) {
        TraitType<T> type = new TraitType<>(name, codec);
        // A later registration under the same name replaces the earlier one in the lookup.
        TYPES.put(name, type);
        return type;
    }

    public String name() {
        return name;
    }

    public MapCodec<T> codec() {
        return codec;
    }
}

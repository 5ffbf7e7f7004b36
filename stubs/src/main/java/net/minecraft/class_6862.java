// Stand-in for Minecraft's TagKey (class_6862): a named tag of a registry's entries.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 location) {
    /** create */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }

    /** hashedCodec: the tag written as "#namespace:path". */
    public static <T> Codec<class_6862<T>> method_40093(class_5321<? extends class_2378<T>> registry) {
        return Codec.STRING.comapFlatMap(name -> {
            class_2960 id = name.startsWith("#") ? class_2960.method_12829(name.substring(1)) : null;
            return id == null ? DataResult.error(() -> "Not a tag id: " + name) : DataResult.success(method_40092(registry, id));
        }, tag -> "#" + tag.location());
    }
}

// Stand-in for Minecraft's ResourceLocation (class_2960): a namespaced id such as "mutagen:guardian".
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record class_2960(String namespace, String path) implements Comparable<class_2960> {
    /** CODEC: the id as a string. */
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(id -> {
        class_2960 parsed = method_12829(id);
        return parsed == null ? DataResult.error(() -> "Not a valid resource location: " + id) : DataResult.success(parsed);
    }, class_2960::toString);

    public class_2960 {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            // Minecraft throws its own ResourceLocationException here, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
        }
    }

    /** fromNamespaceAndPath */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** parse: "path" alone is in the minecraft namespace. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    /** tryParse: null for a malformed id. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** getPath */
    public String method_12832() {
        return path;
    }

    /** getNamespace */
    public String method_12836() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 other) {
        // Orders by the whole "namespace:path" text, unlike Minecraft, which compares paths first
        // and namespaces only on a tie.
        return toString().compareTo(other.toString());
    }
}

// Stand-in for Minecraft's Registry (class_2378): entries by id, each with its holder.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** register, in the minecraft namespace */
    public <V extends T> V register(String path, V value) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        var holder = new class_6880.class_6883<T>(class_5321.method_29179(key, id), value);
        // A repeated id silently replaces the earlier entry here, where Minecraft's registry
        // throws on a duplicate key.
        byId.put(id, holder);
        byValue.put(value, holder);
        return value;
    }

    /** key */
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    /** getKey: the entry's id, or null. */
    public class_2960 method_10221(T value) {
        var holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    /** get: the entry with this id, or null. */
    public T method_10223(class_2960 id) {
        var holder = byId.get(id);
        return holder == null ? null : holder.comp_349();
    }

    /** wrapAsHolder */
    public class_6880<T> method_47983(T value) {
        // A value that was never registered gives null in this stub, where Minecraft's registry
        // wraps it in a direct holder.
        return byValue.get(value);
    }

    /** byNameCodec: an entry written as its id; an id that names no entry fails. */
    public Codec<T> method_39673() {
        return Codec.STRING.flatXmap(name -> {
            class_2960 id = class_2960.method_12829(name);
            T value = id == null ? null : method_10223(id);
            return value == null ? DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + name) : DataResult.success(value);
        }, value -> {
            class_2960 id = method_10221(value);
            return id == null ? DataResult.error(() -> "Unknown registry element in " + key.location() + ": " + value) : DataResult.success(id.toString());
        });
    }

    /** holderByNameCodec */
    public Codec<class_6880<T>> method_40294() {
        return method_39673().xmap(this::method_47983, class_6880::comp_349);
    }

    /** The entries in the order they were registered. */
    @Override
    public Iterator<T> iterator() {
        return byValue.keySet().iterator();
    }

    /** getHolder by id, or null. */
    public class_6880.class_6883<T> holder(class_2960 id) {
        return byId.get(id);
    }
}

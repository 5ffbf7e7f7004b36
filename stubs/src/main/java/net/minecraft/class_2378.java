// Stand-in for Minecraft's Registry (class_2378): entries by id, each with its holder.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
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
        return byValue.get(value);
    }

    /** getHolder by id, or null. */
    public class_6880.class_6883<T> holder(class_2960 id) {
        return byId.get(id);
    }
}

// Stand-in for Minecraft's EntityType (class_1299): a kind of entity with its size, factory and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    /** PLAYER: made by the server for a joining player, never by create. */
    public static final class_1299<class_1657> field_6097 = register("player", 0.6F, 1.8F, null);
    /** GUARDIAN */
    public static final class_1299<class_1577> field_6118 = register("guardian", 0.85F, 0.85F, class_1577::new);
    /** ZOMBIE */
    public static final class_1299<class_1308> field_6051 = register("zombie", 0.6F, 1.95F, class_1308::new);

    private final float width;
    private final float height;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    /** Filled from the data packs' entity_type tags. */
    final Set<class_6862<class_1299<?>>> tags = new HashSet<>();

    private class_1299(float width, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    static <T extends class_1297> class_1299<T> register(String name, float width, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_7923.field_41177.register(name, new class_1299<>(width, height, factory));
    }

    /** create */
    public T method_5883(class_1937 level) {
        return factory == null ? null : factory.apply(this, level);
    }

    /** getWidth */
    public float method_17685() {
        return width;
    }

    /** getHeight */
    public float method_17686() {
        return height;
    }

    /** is(TagKey) */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }
}

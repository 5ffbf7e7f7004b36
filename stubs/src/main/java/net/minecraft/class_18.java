// Stand-in for Minecraft's SavedData (class_18): data saved with the world when marked dirty.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** save */
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 registries);

    /** setDirty */
    public void method_80() {
        dirty = true;
    }

    /** isDirty */
    public boolean method_79() {
        return dirty;
    }

    void saved() {
        dirty = false;
    }

    /** SavedData.Factory: makes new data, or reads it from its saved tag. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object type) {
    }
}

// Stand-in for Minecraft's ResourceKey (class_5321): an id within a named registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 location) {
    /** create */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_5321<>(registry.location(), location);
    }

    /** createRegistryKey */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), location);
    }

    /** location */
    public class_2960 method_29177() {
        return location;
    }
}

// Stand-in for Minecraft's Holder (class_6880): a registry entry that knows its key.
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** Holder.Reference */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override
        public T comp_349() {
            return value;
        }
    }
}

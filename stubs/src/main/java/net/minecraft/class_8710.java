// Stand-in for Minecraft's CustomPacketPayload (class_8710): a mod's packet, known by its type's id.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_8710 {
    /** type */
    class_9154<? extends class_8710> method_56479();

    /** codec: from the payload's own write method and a reader. */
    static <B, T extends class_8710> class_9139<B, T> method_56484(BiConsumer<T, B> writer, Function<B, T> reader) {
        return new class_9139<>() {
            @Override
            public T decode(B buffer) {
                return reader.apply(buffer);
            }

            @Override
            public void encode(B buffer, T value) {
                writer.accept(value, buffer);
            }
        };
    }

    /** CustomPacketPayload.Type */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}

// Stand-in for Minecraft's FriendlyByteBuf (class_2540): the bytes of a packet, written and read in order.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /** Switches from writing to reading what was written. */
    public void flip() {
        in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private interface Io<T> {
        T run() throws IOException;
    }

    private static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_2540 writeFloat(float value) {
        return io(() -> { out.writeFloat(value); return this; });
    }

    public float readFloat() {
        return io(in::readFloat);
    }

    public class_2540 writeLong(long value) {
        return io(() -> { out.writeLong(value); return this; });
    }

    public long readLong() {
        return io(in::readLong);
    }

    /** writeVarInt */
    public class_2540 method_10804(int value) {
        // Writes a fixed four-byte int, unlike Minecraft's VarInt, which takes one to five bytes.
        return io(() -> { out.writeInt(value); return this; });
    }

    /** readVarInt */
    public int method_10816() {
        return io(in::readInt);
    }

    /** writeResourceLocation */
    public class_2540 method_10812(class_2960 id) {
        // writeUTF puts a two-byte length before modified UTF-8, where Minecraft writes a VarInt
        // length before UTF-8.
        return io(() -> { out.writeUTF(id.toString()); return this; });
    }

    /** readResourceLocation */
    public class_2960 method_10810() {
        return class_2960.method_60654(io(in::readUTF));
    }
}

// Stand-in for Minecraft's Uniform (class_284): a shader uniform of float values.
package net.minecraft;

import java.nio.FloatBuffer;

public class class_284 {
    private final FloatBuffer values;

    class_284(float[] values) {
        this.values = FloatBuffer.wrap(values.clone());
    }

    /** set: as many values as the uniform holds. */
    public void method_1253(float[] values) {
        this.values.put(0, values, 0, Math.min(values.length, this.values.capacity()));
    }

    /** getFloatBuffer */
    public FloatBuffer method_35664() {
        return values;
    }

    /** getCount */
    public int method_35661() {
        return values.capacity();
    }
}

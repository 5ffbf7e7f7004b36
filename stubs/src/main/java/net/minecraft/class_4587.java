// Stand-in for Minecraft's PoseStack (class_4587): the stack of transforms a renderer draws with.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    /**
     * Only pose matrices; Minecraft's PoseStack entries also carry a normal matrix.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    /** pushPose */
    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** popPose */
    public void method_22909() {
        stack.pop();
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    /** The current transform. */
    public Matrix4f pose() {
        return stack.peek();
    }
}

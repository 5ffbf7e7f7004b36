// Stand-in for Minecraft's BlockPos (class_2338): a block's integer position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** containing: the block that holds the point. */
    public static class_2338 method_49638(class_243 point) {
        return new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351), (int) Math.floor(point.field_1350));
    }

    /** getX */
    public int method_10263() {
        return x;
    }

    /** getY */
    public int method_10264() {
        return y;
    }

    /** getZ */
    public int method_10260() {
        return z;
    }

    /** above */
    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    /** below */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }
}

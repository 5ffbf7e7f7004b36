// Stand-in for Minecraft's Vec3 (class_243): an immutable 3D vector.
package net.minecraft;

public final class class_243 {
    /** ZERO */
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** add */
    public class_243 method_1019(class_243 other) {
        return method_1031(other.field_1352, other.field_1351, other.field_1350);
    }

    /** add */
    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /** subtract */
    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    /** scale */
    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** multiply */
    public class_243 method_18805(double x, double y, double z) {
        return new class_243(field_1352 * x, field_1351 * y, field_1350 * z);
    }

    /** normalize: the zero vector stays zero. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    /** length */
    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    /** lengthSqr */
    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    /** horizontalDistanceSqr */
    public double method_37268() {
        return field_1352 * field_1352 + field_1350 * field_1350;
    }

    /** distanceToSqr */
    public double method_1025(class_243 other) {
        return method_1020(other).method_1027();
    }

    /** yRot: turns the vector about the vertical axis by the angle in radians. */
    public class_243 method_1024(float angle) {
        // Exact double sine and cosine here, where Minecraft's Vec3 uses its float sine table, so
        // results can differ in the last digits.
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new class_243(field_1352 * cos + field_1350 * sin, field_1351, field_1350 * cos - field_1352 * sin);
    }

    /** The vector of a view rotation in degrees (directionFromRotation). */
    public static class_243 method_1030(float pitch, float yaw) {
        double cosYaw = Math.cos(-yaw * (Math.PI / 180) - Math.PI);
        double sinYaw = Math.sin(-yaw * (Math.PI / 180) - Math.PI);
        double cosPitch = -Math.cos(-pitch * (Math.PI / 180));
        double sinPitch = Math.sin(-pitch * (Math.PI / 180));
        return new class_243(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, so NaN never equals itself and 0.0 equals -0.0; Minecraft's Vec3 uses
        // Double.compare, where both come out the other way round.
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_1352) * 31 * 31 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        // Rounds to three decimals, where Minecraft's Vec3 prints the full doubles.
        return String.format("(%.3f, %.3f, %.3f)", field_1352, field_1351, field_1350);
    }
}

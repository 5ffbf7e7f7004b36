// Stand-in for Minecraft's Mth (class_3532): the math helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** clamp */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** wrapDegrees: into [-180, 180). */
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    /** cos */
    public static float method_15362(float radians) {
        // Exact Math.cos and Math.sin, where Minecraft reads a lookup table, so results can differ
        // slightly.
        return (float) Math.cos(radians);
    }

    /** sin */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }
}

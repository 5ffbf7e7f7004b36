// Stand-in for Minecraft's Attribute (class_1320): a named value with its default.
package net.minecraft;

public class class_1320 {
    /**
     * No range here; Minecraft's ranged attributes clamp values between a minimum and maximum.
     */
    private final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** getDefaultValue */
    public double method_26429() {
        return defaultValue;
    }
}

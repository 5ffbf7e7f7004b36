// Stand-in for Minecraft's Attributes (class_5134): the attributes the code reads.
package net.minecraft;

public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = holder("generic.max_health", 20.0);
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = holder("generic.movement_speed", 0.1);

    private class_5134() {
    }

    private static class_6880<class_1320> holder(String name, double defaultValue) {
        // Name ignored and key null, unlike Minecraft's registered holders.
        return new class_6880.class_6883<>(null, new class_1320(defaultValue));
    }
}

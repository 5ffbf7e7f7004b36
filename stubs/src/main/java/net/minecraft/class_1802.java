// Stand-in for Minecraft's Items (class_1802): the vanilla items the code names.
package net.minecraft;

public final class class_1802 {
    /** ARROW */
    public static final class_1792 field_8107 = new class_1792();

    private class_1802() {
    }
}

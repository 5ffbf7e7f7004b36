// Stand-in for Minecraft's Pose (class_4050).
package net.minecraft;

public enum class_4050 {
    /** STANDING */
    field_18076,
    /** SWIMMING */
    field_18079
}

// Stand-in for Minecraft's MoverType (class_1313).
package net.minecraft;

/**
 * Only SELF here; Minecraft also has player, piston and shulker move types.
 */
public enum class_1313 {
    /** SELF */
    field_6308
}

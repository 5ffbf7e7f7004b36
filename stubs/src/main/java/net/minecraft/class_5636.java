// Stand-in for Minecraft's FogType (class_5636): the fluid the camera is in.
package net.minecraft;

/**
 * Lava and powder snow are left out.
 */
public enum class_5636 {
    /** WATER */
    field_27886,
    /** NONE */
    field_27888
}

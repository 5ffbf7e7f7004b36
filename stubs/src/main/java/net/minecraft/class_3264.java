// Stand-in for Minecraft's PackType (class_3264).
package net.minecraft;

public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188,
    /** SERVER_DATA */
    field_14190
}

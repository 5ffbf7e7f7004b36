// Stand-in for Minecraft's MemoryStatus (class_4141): what a brain's memory check asks for.
package net.minecraft;

public enum class_4141 {
    /** VALUE_PRESENT */
    field_18456,
    /** VALUE_ABSENT */
    field_18457,
    /** REGISTERED */
    field_18458
}

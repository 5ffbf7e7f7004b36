// Stand-in for Minecraft's SoundSource (class_3419): the volume channel a sound plays on.
package net.minecraft;

public enum class_3419 {
    /** PLAYERS */
    field_15248
}

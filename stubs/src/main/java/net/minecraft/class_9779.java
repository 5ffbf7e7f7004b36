// Stand-in for Minecraft's DeltaTracker (class_9779): the frame's timing; the mod reads none of it.
package net.minecraft;

/**
 * Declares no methods, unlike Minecraft's DeltaTracker.
 */
public interface class_9779 {
}

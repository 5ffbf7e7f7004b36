// Stand-in for Minecraft's Tag (class_2520): a value of saved data.
package net.minecraft;

public interface class_2520 {
}

// Stand-in for Minecraft's ParticleOptions (class_2394): a particle as sent, with its data.
package net.minecraft;

public interface class_2394 {
}

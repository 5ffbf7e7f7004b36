// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle kind that carries no data,
// so it is its own options.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
}

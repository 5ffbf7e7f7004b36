// Stand-in for Minecraft's PostPass (class_283): one pass of a post chain.
package net.minecraft;

public class class_283 {
}

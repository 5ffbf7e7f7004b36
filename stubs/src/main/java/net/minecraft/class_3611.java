// Stand-in for Minecraft's Fluid (class_3611); the stand-in world has water only.
package net.minecraft;

public class class_3611 {
}

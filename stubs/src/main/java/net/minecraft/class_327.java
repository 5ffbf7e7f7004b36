// Stand-in for Minecraft's Font (class_327): the client's text renderer; the stand-in draws no glyphs.
package net.minecraft;

public class class_327 {
}

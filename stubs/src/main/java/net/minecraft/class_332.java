// Stand-in for Minecraft's GuiGraphics (class_332): one frame's 2D drawing, recorded so it can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> texts = new ArrayList<>();
    private final List<int[]> fills = new ArrayList<>();

    /** drawString(Font, Component, x, y, color, dropShadow) */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        // Keeps only the text; position, colour and shadow are dropped, and no width is returned.
        texts.add(text.getString());
    }

    /** fill(x1, y1, x2, y2, color) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[]{x1, y1, x2, y2});
    }

    /** The text drawn, in order. */
    public List<String> texts() {
        return texts;
    }

    /** The rectangles filled, in order, as {x1, y1, x2, y2}. */
    public List<int[]> fills() {
        return fills;
    }
}

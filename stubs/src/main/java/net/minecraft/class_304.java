// Stand-in for Minecraft's KeyMapping (class_304): a named key whose presses wait to be consumed; the
// stand-in has no keyboard, so the key code and category are not kept.
package net.minecraft;

public class class_304 {
    private final String name;
    private int clickCount;

    public class_304(String name, int keyCode, String category) {
        this.name = name;
    }

    /** getName: the translation key. */
    public String method_1431() {
        return name;
    }

    /** consumeClick: takes one waiting press, if any. */
    public boolean method_1436() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The key is pressed once, as the keyboard handler would. */
    public void press() {
        clickCount++;
    }
}

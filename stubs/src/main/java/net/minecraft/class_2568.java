// Stand-in for Minecraft's HoverEvent (class_2568): what hovering a chat text shows.
package net.minecraft;

public record class_2568(class_2568.class_5247<?> action, Object value) {
    /** HoverEvent.Action */
    public static final class class_5247<T> {
        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }

    /** The stand-in's reading of the text shown, for a SHOW_TEXT hover. */
    public class_2561 text() {
        return (class_2561) value;
    }
}

// Stand-in for Minecraft's Component (class_2561): chat text, literal or translated.
package net.minecraft;

public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** The text as shown, with its translation key resolved from the loaded language. */
    String getString();

    /** getStyle */
    class_2583 method_10866();
}

// Stand-in for Minecraft's PostChain (class_279): a post-processing effect made of passes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_279 {
    private final List<class_283> passes = new ArrayList<>();

    /** The chain described by the JSON file at this id on the class path, or null when it can't be read. */
    static class_279 load(class_2960 id) {
        return null;
    }
}

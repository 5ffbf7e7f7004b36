// Stand-in for Minecraft's PostPass (class_283): one pass of a post chain.
package net.minecraft;

public class class_283 {
    private final class_280 effect;

    class_283(class_280 effect) {
        this.effect = effect;
    }

    /** getEffect */
    public class_280 method_1295() {
        return effect;
    }
}

// Stand-in for Minecraft's GameRenderer (class_757): holds the post effect that is drawn over the frame.
package net.minecraft;

public class class_757 {
    private final class_310 minecraft;
    private class_279 postEffect;
    private boolean effectActive;

    public class_757(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    /** loadEffect: reads the post chain; one that fails to load leaves no effect active. */
    private void loadEffect(class_2960 id) {
        postEffect = class_279.load(id);
        effectActive = postEffect != null;
    }

    /** currentEffect */
    public class_279 method_3183() {
        return postEffect;
    }

    /** shutdownEffect */
    public void method_3207() {
        postEffect = null;
        effectActive = false;
    }
}

// Stand-in for Minecraft's GameRenderer (class_757): holds the post effect that is drawn over the frame.
package net.minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_757 {
    private static final Logger LOGGER = LoggerFactory.getLogger("GameRenderer");
    private final class_310 minecraft;
    private class_279 postEffect;
    private boolean effectActive;

    public class_757(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    /** loadEffect: reads the post chain; one that fails to load leaves no effect active. */
    private void loadEffect(class_2960 id) {
        try {
            postEffect = new class_279(id);
            effectActive = true;
        } catch (Exception e) {
            LOGGER.warn("Failed to load shader: {}", id, e);
            postEffect = null;
            effectActive = false;
        }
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

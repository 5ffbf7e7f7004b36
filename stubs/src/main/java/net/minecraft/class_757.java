// Stand-in for Minecraft's GameRenderer (class_757): holds the post effect that is drawn over the frame, and
// renders a frame: the camera at the camera entity, then the fog.
package net.minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_757 {
    private static final Logger LOGGER = LoggerFactory.getLogger("GameRenderer");
    /** The render distance in blocks: the default 12 chunks. */
    private static final float RENDER_DISTANCE = 12 * 16;
    private final class_310 minecraft;
    private class_279 postEffect;
    private boolean effectActive;
    private final class_4184 camera = new class_4184();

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

    /** render: one frame. */
    public void render(float partialTick) {
        camera.setup(minecraft.method_1560());
        class_758.setupFog(camera, class_758.class_4596.field_20946, RENDER_DISTANCE, false, partialTick);
    }
}

// Stand-in for Minecraft's GameRenderer (class_757): holds the post effect that is drawn over the frame, and
// renders a frame: the camera at the camera entity, the fog, the player through its renderer, then the HUD.
package net.minecraft;

import dev.architectury.event.events.client.ClientGuiEvent;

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
        // The old effect is not closed here; Minecraft's shutdownEffect closes it first.
        postEffect = null;
        effectActive = false;
    }

    /** What a frame drew: the entities, then the HUD. */
    public record Frame(class_4597 entities, class_332 hud) {}

    /** render: one frame; Architectury's HUD event runs as the GUI is drawn. */
    public Frame render(float partialTick) {
        camera.setup(minecraft.method_1560());
        class_758.setupFog(camera, class_758.class_4596.field_20946, RENDER_DISTANCE, false, partialTick);
        class_4597 buffers = new class_4597();
        class_746 player = minecraft.field_1724;
        // Only the local player is drawn, unlike Minecraft, which draws every visible entity.
        minecraft.method_1561().method_3954(player, 0, 0, 0, player.method_36454(), partialTick, new class_4587(), buffers, 15728880);
        class_332 hud = new class_332();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(hud, new class_9779() {});
        return new Frame(buffers, hud);
    }
}

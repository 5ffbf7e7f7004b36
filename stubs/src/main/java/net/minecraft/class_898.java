// Stand-in for Minecraft's EntityRenderDispatcher (class_898): draws each entity with its kind's renderer at its
// offset from the camera. It holds the renderers of the player and of the creatures a full form takes.
package net.minecraft;

import java.util.Map;

public class class_898 {
    /**
     * Only five kinds; Minecraft registers a renderer for every entity type.
     */
    private final Map<String, class_922<?>> renderers = Map.of("player", new class_1007(),
            "wolf", new class_922<class_1493>(new class_583<>()) {}, "guardian", new class_922<class_1577>(new class_574()) {},
            "bee", new class_922<class_4466>(new class_4495<>()) {}, "phantom", new class_922<class_1593>(new class_588<>()) {});

    /** render; a kind without a renderer draws nothing. */
    @SuppressWarnings("unchecked")
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float partialTick,
                                                  class_4587 poseStack, class_4597 buffers, int light) {
        var renderer = (class_922<class_1309>) renderers.get(class_7923.field_41177.method_10221(entity.method_5864()).method_12832());
        if (renderer == null) return;
        poseStack.method_22903();
        poseStack.method_22904(x, y, z);
        // No shadows or fire are drawn, unlike Minecraft's dispatcher.
        renderer.render((class_1309) entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.method_22909();
    }
}

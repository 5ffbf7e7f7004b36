// Stand-in for Minecraft's MultiBufferSource (class_4597): what renderers draw into; here it keeps, in order,
// each entity drawn, with its model and what the model was posed by.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    /** One entity drawn; the model holds the pose it was drawn in until it draws again. */
    public record Drawn(class_1309 entity, class_583<?> model, float bodyYaw, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
}

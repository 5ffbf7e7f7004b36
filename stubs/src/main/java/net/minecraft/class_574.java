// Stand-in for Minecraft's GuardianModel (class_574): the tail swings by the guardian's tail animation and the
// spikes stand out as far as its spike animation.
package net.minecraft;

import java.util.Map;

public class class_574 extends class_583<class_1577> {
    private final class_630 root = new class_630(Map.of("tail", new class_630(Map.of()), "spikes", new class_630(Map.of())));

    @Override
    public void method_2819(class_1577 guardian, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float partialTick = ageInTicks - guardian.field_6012;
        root.method_32086("tail").field_3675 = class_3532.method_15374(guardian.method_7001(partialTick)) * 0.3F;
        class_630 spikes = root.method_32086("spikes");
        // Scaling stands in for Minecraft's model, which moves each spike outward.
        spikes.field_37938 = spikes.field_37939 = spikes.field_37940 = guardian.method_7002(partialTick);
    }

    @Override
    public class_630 root() {
        return root;
    }
}

// Stand-in for Minecraft's PhantomModel (class_588): a body with two wings of a base and a tip each and a tail of
// two parts. The wings flap, their tips with them, and the tail sways.
package net.minecraft;

import java.util.Map;

public class class_588<T extends class_1593> extends class_583<T> {
    /** root */
    private final class_630 field_27463 = new class_630(Map.of("body", new class_630(Map.of(
            "left_wing_base", new class_630(Map.of("left_wing_tip", new class_630(Map.of()))),
            "right_wing_base", new class_630(Map.of("right_wing_tip", new class_630(Map.of()))),
            "tail_base", new class_630(Map.of("tail_tip", new class_630(Map.of())))))));

    @Override
    public void method_2819(T phantom, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        field_27463.method_32088().forEach(class_630::method_41923);
        // All phantoms flap in step here; Minecraft's model offsets each by its unique flap tick
        // offset.
        float flap = class_3532.method_15362(ageInTicks * 0.3F) * 0.5F;
        class_630 body = field_27463.method_32086("body");
        for (String side : new String[]{"left", "right"}) {
            class_630 base = body.method_32086(side + "_wing_base");
            base.field_3674 = side.equals("left") ? flap : -flap;
            base.method_32086(side + "_wing_tip").field_3674 = base.field_3674;
        }
        body.method_32086("tail_base").field_3654 = flap * 0.2F;
        body.method_32086("tail_base").method_32086("tail_tip").field_3654 = flap * 0.2F;
    }

    @Override
    public class_630 root() {
        return field_27463;
    }
}

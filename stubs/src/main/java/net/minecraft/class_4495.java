// Stand-in for Minecraft's BeeModel (class_4495): a body bone carrying the wings and three pairs of legs. In the
// air the wings beat, the legs tuck up and the body bobs; on the ground every part rests.
package net.minecraft;

import java.util.Map;

public class class_4495<T extends class_4466> extends class_583<T> {
    /** bone */
    private final class_630 field_20504 = new class_630(Map.of("right_wing", new class_630(Map.of()), "left_wing", new class_630(Map.of()),
            "front_legs", new class_630(Map.of()), "middle_legs", new class_630(Map.of()), "back_legs", new class_630(Map.of())));

    public class_4495() {
        field_20504.method_41922(new class_5603(0, 19, 0, 0, 0, 0));
    }

    @Override
    public void method_2819(T bee, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        field_20504.method_32088().forEach(class_630::method_41923);
        if (bee.method_24828()) return;
        float beat = class_3532.method_15362(ageInTicks * 2.0F) * 0.6F;
        field_20504.method_32086("right_wing").field_3674 = beat;
        field_20504.method_32086("left_wing").field_3674 = -beat;
        for (String legs : new String[]{"front_legs", "middle_legs", "back_legs"}) field_20504.method_32086(legs).field_3654 = 0.8F;
        field_20504.field_3656 -= class_3532.method_15362(ageInTicks * 0.2F);
    }

    @Override
    public class_630 root() {
        return field_20504;
    }
}

/*
 * Blends bone angles of phantom and bee models by airborne, the 0..1 flight factor from
 * CreatureKinematics.State. Each angle is blended between a fixed resting value and its current or
 * initial-pose value, and some angles are simply multiplied by airborne.
 */
package net.melrenex.mutagen.client.body;

import net.minecraft.class_3532;
import net.minecraft.class_630;

/** Blends phantom and bee bones toward a resting pose by how far they are
 * out of flight. */
public final class CreatureRestPose {
    private CreatureRestPose() {
    }

    /**
     * Both wings run through one loop, with side mirroring the sign. Root and tip fold in opposite
     * directions, and their field_3675 uses the initial pose value from method_41921 rather than
     * the current angle.
     */
    public static void phantom(class_630 model, float airborne) {
        class_630 body = model.method_32086("body");
        for (boolean leftWing : new boolean[]{true, false}) {
            String prefix = leftWing ? "left" : "right";
            float side = leftWing ? 1f : -1f;
            class_630 root = body.method_32086(prefix + "_wing_base");
            class_630 tip = root.method_32086(prefix + "_wing_tip");
            root.field_3675 = class_3532.method_16439(airborne, -side * 1.10f, root.method_41921().field_27706);
            tip.field_3675 = class_3532.method_16439(airborne, side * 2.20f, tip.method_41921().field_27706);
            root.field_3674 = class_3532.method_16439(airborne, side * 0.08f, root.field_3674);
            tip.field_3674 = class_3532.method_16439(airborne, -side * 0.12f, tip.field_3674);
        }
        class_630 tail = body.method_32086("tail_base");
        tail.field_3654 = class_3532.method_16439(airborne, -0.06f, tail.field_3654);
        class_630 tailTip = tail.method_32086("tail_tip");
        tailTip.field_3654 = class_3532.method_16439(airborne, -0.06f, tailTip.field_3654);
    }

    /**
     * pitchDegrees is converted to radians before blending. Legs swing with the walk phase, and
     * the middle pair is offset by π.
     */
    public static void bee(class_630 model, float airborne, float walking,
                           float walkSpeed, float pitchDegrees) {
        for (boolean right : new boolean[]{true, false}) {
            class_630 wing = model.method_32086(right ? "right_wing" : "left_wing");
            wing.field_3675 = class_3532.method_16439(
                    airborne, right ? -0.2618f : 0.2618f, wing.field_3675);
            // At airborne 0 this angle becomes 0.
            wing.field_3674 *= airborne;
        }
        model.field_3656 = class_3532.method_16439(airborne, model.method_41921().field_27703, model.field_3656);
        model.field_3654 = class_3532.method_16439(
                airborne, 0.0f, model.field_3654 + pitchDegrees * (float) (Math.PI / 180.0));
        model.field_3674 *= airborne;
        String[] legs = {"front_legs", "middle_legs", "back_legs"};
        for (int i = 0; i < legs.length; i++) {
            class_630 leg = model.method_32086(legs[i]);
            float walkX = class_3532.method_15362(
                    walking * 0.6662f + (i == 1 ? (float) Math.PI : 0f))
                    * 0.25f * walkSpeed;
            leg.field_3654 = class_3532.method_16439(airborne, walkX, leg.field_3654);
        }
    }
}

// Stand-in for Minecraft's ModelPart (class_630): a bone of a model with its pose and child bones.
package net.minecraft;

import java.util.Map;
import java.util.stream.Stream;

public final class class_630 {
    /** x, y, z: the pivot */
    public float field_3657;
    public float field_3656;
    public float field_3655;
    /** xRot, yRot, zRot */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    /** xScale, yScale, zScale */
    public float field_37938 = 1.0F;
    public float field_37939 = 1.0F;
    public float field_37940 = 1.0F;
    /**
     * No cubes, visibility or rendering here, unlike Minecraft's ModelPart.
     */
    private final Map<String, class_630> children;
    private class_5603 initialPose = class_5603.field_27701;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** getAllParts: this part and all below it. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    /** getInitialPose */
    public class_5603 method_41921() {
        return initialPose;
    }

    /** setInitialPose */
    public void method_41922(class_5603 pose) {
        initialPose = pose;
    }

    /** loadPose */
    public void method_33425(class_5603 pose) {
        field_3657 = pose.field_27702;
        field_3656 = pose.field_27703;
        field_3655 = pose.field_27704;
        field_3654 = pose.field_27705;
        field_3675 = pose.field_27706;
        field_3674 = pose.field_27707;
    }

    /** resetPose */
    public void method_41923() {
        method_33425(initialPose);
        field_37938 = 1.0F;
        field_37939 = 1.0F;
        field_37940 = 1.0F;
    }
}

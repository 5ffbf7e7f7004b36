// Stand-in for Minecraft's PartPose (class_5603): a bone's rest pivot and rotation.
package net.minecraft;

public final class class_5603 {
    /** ZERO */
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);

    public final float field_27702;
    public final float field_27703;
    public final float field_27704;
    public final float field_27705;
    public final float field_27706;
    public final float field_27707;

    public class_5603(float x, float y, float z, float xRot, float yRot, float zRot) {
        field_27702 = x;
        field_27703 = y;
        field_27704 = z;
        field_27705 = xRot;
        field_27706 = yRot;
        field_27707 = zRot;
    }
}

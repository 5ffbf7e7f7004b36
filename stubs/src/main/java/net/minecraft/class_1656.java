// Stand-in for Minecraft's Abilities (class_1656): a player's flight permissions and speed.
package net.minecraft;

public class class_1656 {
    /** flying */
    public boolean field_7479;
    /** mayfly */
    public boolean field_7478;
    private float flyingSpeed = 0.05F;

    /** getFlyingSpeed */
    public float method_7252() {
        return flyingSpeed;
    }

    /** setFlyingSpeed */
    public void method_7248(float speed) {
        flyingSpeed = speed;
    }

    void copyFrom(class_1656 other) {
        field_7479 = other.field_7479;
        field_7478 = other.field_7478;
        flyingSpeed = other.flyingSpeed;
    }
}

// Stand-in for Minecraft's WalkAnimationState (class_8080): how far and how fast the limbs swing.
package net.minecraft;

public class class_8080 {
    private float speedOld;
    private float speed;
    private float position;

    /** update: eases the speed toward the target and advances the position by it. */
    public void update(float targetSpeed) {
        speedOld = speed;
        // Fixed acceleration; Minecraft's update takes it as an argument.
        speed += (targetSpeed - speed) * 0.4F;
        position += speed;
    }

    /** speed(partialTick) */
    public float method_48570(float partialTick) {
        return class_3532.method_16439(partialTick, speedOld, speed);
    }

    /** position(partialTick) */
    public float method_48572(float partialTick) {
        return position - speed * (1.0F - partialTick);
    }
}

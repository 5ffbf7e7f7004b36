// Stand-in for Minecraft's Guardian (class_1577): its tail and spike animation state.
package net.minecraft;

public class class_1577 extends class_1308 {
    /**
     * Nothing here changes these, so both animations stay 0; Minecraft advances them each client
     * tick.
     */
    private float clientSideTailAnimation;
    private float clientSideTailAnimationO;
    private float clientSideSpikesAnimation;
    private float clientSideSpikesAnimationO;
    private boolean moving;

    public class_1577(class_1299<? extends class_1577> type, class_1937 level) {
        super(type, level);
    }

    /** setMoving */
    private void setMoving(boolean moving) {
        this.moving = moving;
    }

    /** isMoving */
    public boolean method_7011() {
        return moving;
    }

    /** getTailAnimation */
    public float method_7001(float partialTick) {
        return class_3532.method_16439(partialTick, clientSideTailAnimationO, clientSideTailAnimation);
    }

    /** getSpikesAnimation */
    public float method_7002(float partialTick) {
        return class_3532.method_16439(partialTick, clientSideSpikesAnimationO, clientSideSpikesAnimation);
    }
}

// Stand-in for Minecraft's BlockHitResult (class_3965): a ray's hit on a block face, or its miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 direction;
    private final class_2338 pos;
    private final boolean miss;

    public class_3965(class_243 location, class_2350 direction, class_2338 pos, boolean miss) {
        super(location);
        this.direction = direction;
        this.pos = pos;
        this.miss = miss;
    }

    @Override
    public class_240 method_17783() {
        return miss ? class_240.field_1333 : class_240.field_1332;
    }

    /** getDirection: the face that was hit. */
    public class_2350 method_17780() {
        return direction;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return pos;
    }
}

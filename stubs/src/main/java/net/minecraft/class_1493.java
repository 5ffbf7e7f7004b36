// Stand-in for Minecraft's Wolf (class_1493): a tamable, neutral creature whose anger runs out.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class class_1493 extends class_1321 implements class_5354 {
    private UUID angerTarget;
    private int angerTime;

    public class_1493(class_1299<? extends class_1493> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public int method_29507() {
        return angerTime;
    }

    @Override
    public UUID method_29508() {
        return angerTarget;
    }

    @Override
    public void method_29513(UUID target) {
        angerTarget = target;
    }

    /** startPersistentAngerTimer: 20 to 39 seconds. */
    @Override
    public void method_29509() {
        angerTime = ThreadLocalRandom.current().nextInt(400, 781);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Anger counts down each tick on both sides here; Minecraft counts it down only on the
        // server.
        if (angerTime > 0 && --angerTime == 0) angerTarget = null;
    }
}

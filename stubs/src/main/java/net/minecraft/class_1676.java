// Stand-in for Minecraft's Projectile (class_1676): an owned body that flies with its motion until
// it meets a living entity other than its owner, or a solid block.
package net.minecraft;

import java.util.concurrent.ThreadLocalRandom;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 level) {
        super(type, level);
    }

    /** getOwner */
    public class_1297 method_24921() {
        return owner;
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** shoot: motion along the direction at the velocity, scattered by the inaccuracy. */
    public void method_7485(double x, double y, double z, float velocity, float inaccuracy) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        method_18799(new class_243(x, y, z).method_1029().method_1031(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).method_1021(velocity));
    }

    /** tick: the first thing met on this tick's path is hit; otherwise the body moves on. */
    @Override
    public void method_5773() {
        method_5670();
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        class_3965 block = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        boolean blocked = block.method_17783() != class_239.class_240.field_1333;
        if (blocked) to = block.method_17784();
        // The owner is never hit here; Minecraft's projectiles can hit their owner once they have
        // flown clear of its box.
        class_3966 entity = class_1675.method_18075(this, from, to, method_5829().method_18804(method_18798()).method_1014(1.0),
                e -> e != owner && e.method_5863() && !e.method_7325(), from.method_1025(to));
        if (entity != null) {
            method_7454(entity);
        } else if (blocked) {
            method_24920(block);
        } else {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            method_18799(nextMotion(method_18798()));
        }
    }

    /** onHitEntity */
    protected abstract void method_7454(class_3966 hit);

    /** onHitBlock */
    protected abstract void method_24920(class_3965 hit);

    /** The motion after a tick of flight. */
    protected abstract class_243 nextMotion(class_243 motion);
}

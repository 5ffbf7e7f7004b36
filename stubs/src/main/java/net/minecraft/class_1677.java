// Stand-in for Minecraft's SmallFireball (class_1677): a fireball that speeds up along its line,
// burns and hurts what it meets and is spent on any hit.
package net.minecraft;

public class class_1677 extends class_1676 {
    /** Starts at the owner's feet, moving along the direction. */
    public class_1677(class_1937 level, class_1309 owner, class_243 direction) {
        super(class_1299.field_6049, level);
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        method_7432(owner);
        method_18799(direction.method_1029().method_1021(0.1));
    }

    /** onHitEntity: five seconds of fire and 5 damage. */
    @Override
    protected void method_7454(class_3966 hit) {
        hit.method_17782().method_5639(5.0F);
        hit.method_17782().method_5643(new class_1282("fireball", this, method_24921()), 5.0F);
        method_31472();
    }

    /** onHitBlock: there is no fire block in the stand-in world, so the fireball is just spent. */
    @Override
    protected void method_24920(class_3965 hit) {
        method_31472();
    }

    /** Gains 0.1 along its line each tick and keeps 0.95 of it, levelling off near 1.9 a tick. */
    @Override
    protected class_243 nextMotion(class_243 motion) {
        return motion.method_1019(motion.method_1029().method_1021(0.1)).method_1021(0.95);
    }
}

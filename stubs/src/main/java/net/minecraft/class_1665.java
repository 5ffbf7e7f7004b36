// Stand-in for Minecraft's AbstractArrow (class_1665): an arrow that falls as it flies, hurts by its
// speed and sticks where it meets a block.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    /** pickup */
    public class_1666 field_7572 = class_1666.field_7593;
    private double baseDamage = 2.0;
    private boolean inGround;

    /** Leaves from just below the owner's eyes. */
    protected class_1665(class_1299<? extends class_1665> type, class_1937 level, class_1309 owner) {
        super(type, level);
        method_5814(owner.method_23317(), owner.method_33571().field_1351 - 0.1, owner.method_23321());
        method_7432(owner);
    }

    /** setBaseDamage */
    public void method_7438(double damage) {
        baseDamage = damage;
    }

    @Override
    public void method_5773() {
        // A stuck arrow stays forever here; Minecraft removes it after a minute in the ground.
        if (inGround) method_5670();
        else super.method_5773();
    }

    /** onHitEntity: the speed times the base damage, rounded up; the arrow is used up. */
    @Override
    protected void method_7454(class_3966 hit) {
        // No critical bonus here; Minecraft adds a random extra to a critical arrow's damage.
        int damage = (int) Math.ceil(Math.max(0, method_18798().method_1033() * baseDamage));
        hit.method_17782().method_5643(new class_1282("arrow", this, method_24921()), damage);
        method_31472();
    }

    /** onHitBlock: the arrow stays stuck at the hit. */
    @Override
    protected void method_24920(class_3965 hit) {
        method_5814(hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350);
        method_18799(class_243.field_1353);
        inGround = true;
    }

    @Override
    protected class_243 nextMotion(class_243 motion) {
        return motion.method_1021(0.99).method_1031(0, -0.05, 0);
    }

    /** AbstractArrow.Pickup: who may pick the arrow up. */
    public enum class_1666 {
        /** DISALLOWED */
        field_7593,
        /** ALLOWED */
        field_7592,
        /** CREATIVE_ONLY */
        field_7591
    }
}

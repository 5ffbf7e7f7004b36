// Stand-in for Minecraft's Mob (class_1308): a creature with a target.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
    }

    /** getTarget */
    public class_1309 method_5968() {
        return target;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }
}

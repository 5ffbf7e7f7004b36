// Stand-in for Minecraft's Bee (class_4466): a bee, as a plain mob.
package net.minecraft;

public class class_4466 extends class_1308 {
    public class_4466(class_1299<? extends class_4466> type, class_1937 level) {
        super(type, level);
    }
}

// Stand-in for Minecraft's Phantom (class_1593): a phantom, as a plain mob.
package net.minecraft;

public class class_1593 extends class_1308 {
    public class_1593(class_1299<? extends class_1593> type, class_1937 level) {
        super(type, level);
    }
}

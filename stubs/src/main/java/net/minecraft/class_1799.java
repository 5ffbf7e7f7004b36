// Stand-in for Minecraft's ItemStack (class_1799): a stack of one item.
package net.minecraft;

public final class class_1799 {
    /**
     * Always one item here; Minecraft stacks also carry a count.
     */
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    @Override
    public String toString() {
        return "1 " + item;
    }
}

// Stand-in for Minecraft's TransientCraftingContainer (class_1715): a crafting grid owned by a menu.
package net.minecraft;

public class class_1715 {
    private final class_1703 menu;

    public class_1715(class_1703 menu) {
        this.menu = menu;
    }
}

// Stand-in for Minecraft's InventoryMenu (class_1723): the player's own inventory screen menu.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1657 owner;

    public class_1723(class_1657 owner) {
        this.owner = owner;
    }
}

// Stand-in for Minecraft's TamableAnimal (class_1321): a creature a player can tame and own.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1308 {
    private UUID owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 level) {
        super(type, level);
    }

    /** isTame */
    public boolean method_6181() {
        // Tame here just means having an owner; Minecraft keeps a separate tame flag.
        return owner != null;
    }

    /** tame: the player becomes the owner. */
    public void method_6170(class_1657 player) {
        owner = player.method_5667();
    }

    /** isOwnedBy */
    public boolean method_6171(class_1309 entity) {
        return entity.method_5667().equals(owner);
    }
}

// Stand-in for Minecraft's NeutralMob (class_5354): a creature that stays angry at someone for a while.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    /** getRemainingPersistentAngerTime */
    int method_29507();

    /** getPersistentAngerTarget */
    UUID method_29508();

    /** setPersistentAngerTarget */
    void method_29513(UUID target);

    /** startPersistentAngerTimer */
    void method_29509();
}

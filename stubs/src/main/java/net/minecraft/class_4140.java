// Stand-in for Minecraft's MemoryModuleType (class_4140): a kind of thing a brain can remember.
package net.minecraft;

import java.util.UUID;

public final class class_4140<U> {
    /** ATTACK_TARGET */
    public static final class_4140<class_1309> field_22355 = new class_4140<>();
    /** ANGRY_AT */
    public static final class_4140<UUID> field_22333 = new class_4140<>();

    private class_4140() {
    }
}

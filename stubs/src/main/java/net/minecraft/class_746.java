// Stand-in for Minecraft's LocalPlayer (class_746): the client's own player, kept in step with the
// server's each tick.
package net.minecraft;

public class class_746 extends class_742 {
    private final class_310 minecraft;

    public class_746(class_310 minecraft, class_638 level) {
        super(level);
        this.minecraft = minecraft;
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        if (actionBar) minecraft.field_1705.method_1758(message, false);
        else minecraft.field_1705.method_1743().method_1812(message);
    }

    /** Takes the server player's state, as the packets of one tick would bring it. */
    public void sync(class_3222 server) {
        mirror(server);
    }
}

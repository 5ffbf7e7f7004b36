// Stand-in for Minecraft's ServerPlayer (class_3222): the player as the server knows it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    /**
     * Made here; Minecraft assigns it when the player logs in.
     */
    public final class_3244 field_13987 = new class_3244();

    public class_3222(MinecraftServer server, class_3218 level) {
        super(level);
        this.field_13995 = server;
    }

    /** serverLevel */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        field_13987.send(client -> client.field_1724.method_7353(message, actionBar));
    }
}

// Stand-in for Minecraft's ClientLevel (class_638): the client's copy of the level, kept in step by the host.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_3218 server) {
        super(server.method_27983(), server.blocks());
    }

    @Override
    public boolean method_8608() {
        return true;
    }

    /** Takes the server level's time and weather, as the packets of one tick would bring them. */
    public void sync(class_3218 server) {
        gameTime = server.method_8510();
        dayTime = server.method_8532();
        raining = server.method_8419();
    }
}

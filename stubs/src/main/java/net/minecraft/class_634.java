// Stand-in for Minecraft's ClientPacketListener (class_634): one connection of the client to a server.
package net.minecraft;

public class class_634 {
    private final class_3244 server;

    public class_634(class_3244 server) {
        this.server = server;
    }

    /** Reads what the server has sent. */
    public void read(class_310 client) {
        server.deliver(client);
    }
}

// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): a server player's connection. What
// each side sends waits here, in memory, until the other side's next tick reads it, as packets would.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

public class class_3244 {
    private final Queue<Consumer<class_310>> toClient = new ArrayDeque<>();
    private final Queue<Runnable> toServer = new ArrayDeque<>();

    /** Queues something for the client to do when it reads its packets. */
    public void send(Consumer<class_310> packet) {
        toClient.add(packet);
    }

    /** Queues something for the server to do when it reads its packets. */
    public void receive(Runnable packet) {
        toServer.add(packet);
    }

    /** The client reads everything sent so far, in order. */
    void deliver(class_310 client) {
        Consumer<class_310> packet;
        while ((packet = toClient.poll()) != null) packet.accept(client);
    }

    /** The server reads everything the client sent so far, in order. */
    public void handle() {
        Runnable packet;
        while ((packet = toServer.poll()) != null) packet.run();
    }
}

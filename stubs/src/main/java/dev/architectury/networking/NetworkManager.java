// Stand-in for Architectury API's NetworkManager: payloads between the server and the client, written
// to a buffer with their codec and read back on the other side, in memory.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<Side, Map<class_2960, Receiver<?>>> RECEIVERS = Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>());

    private NetworkManager() {
    }

    public enum Side {
        S2C,
        C2S
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable runnable);

        EnvType getEnvironment();
    }

    private record Receiver<T extends class_8710>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        /** Writes the payload, reads it back as the other side would, and hands it to the receiver. */
        void deliver(class_8710 payload, class_1657 player, EnvType side) {
            class_9129 buffer = new class_9129();
            @SuppressWarnings("unchecked") T typed = (T) payload;
            codec.encode(buffer, typed);
            buffer.flip();
            T read = codec.decode(buffer);
            receiver.receive(read, new PacketContext() {
                @Override
                public class_1657 getPlayer() {
                    return player;
                }

                @Override
                public void queue(Runnable runnable) {
                    // Runs the task at once on the calling thread, whereas Architectury hands it
                    // to that side's game thread to run there.
                    runnable.run();
                }

                @Override
                public EnvType getEnvironment() {
                    return side;
                }
            });
        }
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.get(side).put(type.id(), new Receiver<>(codec, receiver));
    }

    /** Sends to this player's client; it reads the payload when it next reads its packets. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        Receiver<?> receiver = receiver(Side.S2C, payload);
        player.field_13987.send(client -> receiver.deliver(payload, client.field_1724, EnvType.CLIENT));
    }

    /** Sends to the server; it reads the payload at the start of its next tick. */
    public static void sendToServer(class_8710 payload) {
        Receiver<?> receiver = receiver(Side.C2S, payload);
        class_310 client = class_310.method_1551();
        class_3222 player = client.method_1576().method_14602(client.field_1724.method_5667());
        player.field_13987.receive(() -> receiver.deliver(payload, player, EnvType.SERVER));
    }

    private static Receiver<?> receiver(Side side, class_8710 payload) {
        Receiver<?> receiver = RECEIVERS.get(side).get(payload.method_56479().id());
        if (receiver == null) throw new IllegalStateException("No receiver for payload " + payload.method_56479().id() + " on " + side);
        return receiver;
    }
}

// Stand-in for Minecraft's ServerLevel (class_3218): a level on the server, with its players.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 dataStorage;
    private final List<Particles> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        super(dimension, new HashMap<>());
        this.server = server;
        // Every dimension but field_25179 stores under DIM-1/data, whereas Minecraft gives each
        // dimension its own folder.
        this.dataStorage = new class_26(server.method_27050(class_5218.field_24188).resolve(dimension == field_25179 ? "data" : "DIM-1/data"));
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    /** getDataStorage */
    public class_26 method_17983() {
        return dataStorage;
    }

    /** Particles sent from the level: a kind, where, and how many. */
    public record Particles(class_2394 type, class_243 at, int count) {}

    /** The last 256 particle sends, whether or not a player was near. */
    public List<Particles> particles() {
        return particles;
    }

    /** sendParticles: to every player within 32 blocks; returns how many players that was. */
    public <T extends class_2394> int method_14199(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        class_243 at = new class_243(x, y, z);
        if (particles.size() == 256) particles.remove(0);
        particles.add(new Particles(type, at, count));
        // No packet reaches any client; the send is only recorded and the nearby players counted.
        return (int) method_18456().stream().filter(player -> player.method_19538().method_1025(at) < 32 * 32).count();
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
    }

    /** getEntity by UUID, or null. */
    public class_1297 method_14190(UUID id) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(id)) return entity;
        }
        return null;
    }

    /** players */
    public List<class_3222> method_18456() {
        return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** setDayTime */
    public void method_29199(long time) {
        dayTime = time;
    }
}

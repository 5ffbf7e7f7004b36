// Stand-in for Minecraft's ServerLevel (class_3218): a level on the server, with its players.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 dataStorage;

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        super(dimension, new HashMap<>());
        this.server = server;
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

// Stand-in for Minecraft's Minecraft (class_310): the client, with its player, level, GUI and renderer.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** player */
    public class_746 field_1724;
    /** level */
    public class_638 field_1687;
    /** gui */
    public final class_329 field_1705 = new class_329();
    /** gameRenderer */
    public final class_757 field_1773 = new class_757(this);
    /** font */
    public final class_327 field_1772 = new class_327();
    private final class_898 entityRenderDispatcher = new class_898();
    private class_634 connection;
    private class_1132 singleplayerServer;
    private class_642 currentServer;

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getCameraEntity: the stand-in's camera is the player. */
    public class_1297 method_1560() {
        return field_1724;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getConnection */
    public class_634 method_1562() {
        return connection;
    }

    /** getSingleplayerServer */
    public class_1132 method_1576() {
        return singleplayerServer;
    }

    /** getCurrentServer: the multiplayer server joined, or null in single player. */
    public class_642 method_1558() {
        return currentServer;
    }

    /** isPaused: the stand-in never pauses. */
    public boolean method_1493() {
        return false;
    }

    /** Joins a world: the client now holds this connection, level and player. */
    public void join(class_634 connection, class_1132 server, class_638 level, class_746 player) {
        this.connection = connection;
        this.singleplayerServer = server;
        this.field_1687 = level;
        this.field_1724 = player;
    }

    /** Leaves the world. */
    public void leave() {
        connection = null;
        singleplayerServer = null;
        field_1687 = null;
        field_1724 = null;
    }
}

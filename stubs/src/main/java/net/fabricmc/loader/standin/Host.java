// Stand-in for the running game: an integrated server with a flat world, the local player joined to it,
// and the client kept in step each tick. Its methods are the host's actions as plain Java calls, for the
// example, the tests and anyone trying the mod.
package net.fabricmc.loader.standin;

import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import dev.architectury.registry.ReloadListenerRegistry;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;

public final class Host {
    /** The local player's id, the same in every session, as an offline player's is. */
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));

    public final class_310 client;
    public final class_1132 server;
    private class_3222 player;

    private Host(String world) {
        client = class_310.method_1551();
        server = new class_1132(Launcher.gameDir().resolve("saves").resolve(world));
        reload();
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(server);
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server);
    }

    /** Loads the data packs, the mods' own and those in the world's datapacks folder: the reload listeners read them. */
    public void reload() {
        List<Path> packs = new ArrayList<>();
        try (Stream<Path> folders = Files.list(server.method_27050(class_5218.field_24186))) {
            folders.filter(Files::isDirectory).sorted().forEach(packs::add);
        } catch (IOException e) {
            // no datapacks folder: only the mods' data
        }
        class_3300 resources = new class_3300("data", packs);
        class_1299.loadTags(resources);
        ReloadListenerRegistry.reloadServerData(resources);
    }

    /** Launches the game in its folder (once), starts this world of the saves folder and joins it. */
    public static Host start(Path gameDir, String world) {
        Launcher.launch(gameDir);
        Host host = new Host(world);
        host.join();
        return host;
    }

    /** The player joins the server in the overworld at the spawn, then the client joins. */
    public void join() {
        class_3218 overworld = server.method_30002();
        player = new class_3222(server, overworld);
        player.method_5826(PLAYER_ID);
        player.method_5859(0.5, class_1937.GROUND, 0.5);
        overworld.method_8649(player);
        server.players().add(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);

        class_638 level = new class_638(overworld);
        class_746 local = new class_746(client, level);
        local.sync(player);
        client.join(new class_634(player.field_13987), server, level, local);
        ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().join(local);
    }

    /** The player leaves: first the server lets go of it, then the client. */
    public void leave() {
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
        server.players().remove(player);
        player.method_31472();
        class_746 local = client.field_1724;
        client.leave();
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(local);
    }

    /** The player leaves and the server stops. */
    public void stop() {
        leave();
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(server);
        for (class_3218 level : server.method_3738()) level.method_17983().method_125();
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(server);
    }

    /** The server player. */
    public class_3222 player() {
        return player;
    }

    /** The client's player. */
    public class_746 clientPlayer() {
        return client.field_1724;
    }

    /** Runs game ticks: the server's, then the client's, which first takes what the server sent. */
    public void tick(int ticks) {
        // Server and client ticks take turns on the calling thread, whereas the game runs the
        // integrated server on a thread of its own.
        for (int i = 0; i < ticks; i++) {
            TickEvent.SERVER_PRE.invoker().tick(server);
            server.tickLevels();
            TickEvent.SERVER_POST.invoker().tick(server);
            if (client.field_1724 != null) {
                client.field_1687.sync((class_3218) player.method_37908());
                // The client's player copies the server player each tick, whereas in the game the
                // client moves its own player and reports that to the server.
                client.field_1724.sync(player);
                client.method_1562().read(client);
            }
            ClientTickEvent.CLIENT_PRE.invoker().tick(client);
            ClientTickEvent.CLIENT_POST.invoker().tick(client);
        }
    }

    /** Renders one frame of the client (fog, the player, the HUD) and returns what it drew. */
    public class_757.Frame frame() {
        return client.field_1773.render(1.0F);
    }

    /** Sets a block of the player's level. */
    public void setBlock(int x, int y, int z, class_2248 block) {
        player.method_37908().setBlock(new class_2338(x, y, z), block);
    }

    /** Fills a box of blocks of the player's level, corners included. */
    public void fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) setBlock(x, y, z, block);
            }
        }
    }

    /** Spawns an entity of this type in the player's level. */
    public <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(player.method_37908());
        entity.method_5859(x, y, z);
        player.method_37908().method_8649(entity);
        return entity;
    }

    /** Moves the player to another place, or another dimension. */
    public void teleport(class_5321<class_1937> dimension, double x, double y, double z) {
        class_3218 target = server.method_3847(dimension);
        if (target != player.method_37908()) {
            player.method_37908().entities().remove(player);
            target.method_8649(player);
            class_638 level = new class_638(target);
            client.field_1724.setLevel(level);
            client.field_1687 = level;
        }
        player.method_5859(x, y, z);
    }

    /** Turns the player's view, in degrees. */
    public void look(float yaw, float pitch) {
        player.method_36456(yaw);
        player.method_36457(pitch);
    }

    /** Holds the movement keys: forward (-1..1), sideways (-1..1), up (-1..1: jumping or sinking in water). */
    public void walk(float forward, float sideways, float up) {
        player.field_6250 = forward;
        player.field_6212 = sideways;
        player.field_6227 = up;
    }

    /** Jumps, when on the ground. */
    public void jump() {
        // The upward speed is always 0.42 here, whereas the game takes it from the player's jump
        // strength, which effects and blocks change.
        if (player.method_24828()) player.method_18800(player.method_18798().field_1352, 0.42, player.method_18798().field_1350);
    }

    public void gameMode(class_1934 mode) {
        player.method_7336(mode);
    }

    public void weather(boolean raining) {
        server.method_30002().setRaining(raining);
    }

    public void time(long dayTime) {
        server.method_30002().method_29199(dayTime);
    }

    /** Presses a registered key mapping, named by its translation key; the next client tick sees the press. */
    public void pressKey(String name) {
        class_304 key = KeyMappingRegistry.get(name);
        if (key == null) throw new IllegalArgumentException("No key mapping " + name);
        key.press();
    }
}

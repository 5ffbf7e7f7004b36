/*
 * Stores every player's genes by UUID in one saved-data object. That object is fetched through
 * method_30002's data storage under the name mutagen_players, is created or loaded on demand, and
 * is written back by method_75. On a client, of() answers from a static map filled by received
 * gene payloads instead.
 */
package net.melrenex.mutagen.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/** Every player's genes, saved with the world; on the client, the copy its server sent. */
public final class MutagenPlayer extends class_18 {
    private static final class_18.class_8645<MutagenPlayer> FACTORY = new class_18.class_8645<>(MutagenPlayer::new, MutagenPlayer::load, null);
    /**
     * One entry per UUID; receive() replaces a player's entry whole.
     */
    private static final Map<UUID, MutagenData> CLIENT = new HashMap<>();

    private final Map<UUID, MutagenData> players = new HashMap<>();

    private MutagenPlayer() {
    }

    /** The player's genes: on the server as saved, on the client as last received; empty when none. */
    public static MutagenData of(class_1657 player) {
        // The first branch serves the client from the received copy. Any other world is cast to
        // class_3218 to reach the server's storage.
        if (player.method_37908().method_8608()) return CLIENT.getOrDefault(player.method_5667(), MutagenData.EMPTY);
        return get(((class_3218) player.method_37908()).method_8503()).players.getOrDefault(player.method_5667(), MutagenData.EMPTY);
    }

    /** The client keeps what the server sent for its player. */
    public static void receive(UUID player, MutagenData data) {
        CLIENT.put(player, data);
    }

    private static MutagenPlayer get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(FACTORY, "mutagen_players");
    }

    /**
     * Each key of the players tag is a UUID string, and a key that is not one makes
     * UUID.fromString throw.
     */
    private static MutagenPlayer load(class_2487 tag, class_7225.class_7874 registries) {
        MutagenPlayer saved = new MutagenPlayer();
        class_2487 players = tag.method_10562("players");
        for (String id : players.method_10541()) saved.players.put(UUID.fromString(id), MutagenData.load(players.method_10554(id, 10)));
        return saved;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 saved = new class_2487();
        // The whole map is rebuilt into a fresh tag on every save, so a player removed from the
        // map does not stay in the file.
        players.forEach((id, data) -> saved.method_10566(id.toString(), data.save()));
        tag.method_10566("players", saved);
        return tag;
    }
}

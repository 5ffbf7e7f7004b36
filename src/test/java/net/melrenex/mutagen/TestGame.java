/*
 * Shared helpers for tests: save writes a world folder that Host.start can open, gene builds one
 * entry for it, and lastActionBar reads the newest overlay message.
 */
package net.melrenex.mutagen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.standin.Host;
import net.minecraft.class_2561;

/** What the tests share: a saved world to start, and what the client last showed. */
public final class TestGame {
    private TestGame() {
    }

    /** Writes a world whose data pack holds strain test:{@code name} and whose player carries these genes, primary first. */
    public static Path save(Path gameDir, String world, String name, String strain, String... genes) throws IOException {
        Path save = gameDir.resolve("saves").resolve(world);
        Files.createDirectories(save.resolve("datapacks/test/data/test/strain"));
        Files.writeString(save.resolve("datapacks/test/data/test/strain/" + name + ".json"), strain);
        Files.createDirectories(save.resolve("data"));
        // Genes are joined as raw JSON under the fixed player id, so each must be a full object
        // such as gene() returns; passing none gives an empty list.
        Files.writeString(save.resolve("data/mutagen_players.dat"),
                "{\"players\": {\"" + Host.PLAYER_ID + "\": [" + String.join(", ", genes) + "]}}");
        return save;
    }

    /** A gene of this strain at this progress. */
    public static String gene(String strain, double progress) {
        // progress is written through Double.toString, so 75 appears as 75.0.
        return "{\"strain\": \"" + strain + "\", \"progress\": " + progress + "}";
    }

    public static class_2561 lastActionBar(Host host) {
        var shown = host.client.field_1705.overlayMessages();
        // The newest message is the list's last; a caller must cause one first, since an empty
        // list asks for index -1.
        return shown.get(shown.size() - 1);
    }
}

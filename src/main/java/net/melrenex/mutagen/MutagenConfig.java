/*
 * Holds the player's three settings as one lazily loaded instance. get() reads mutagen.json from
 * the platform's config folder with Gson on its first call. save() writes that same instance back,
 * pretty-printed. Both methods are synchronized, so a first load and a save never interleave.
 */
package net.melrenex.mutagen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The player's settings, kept in mutagen.json in the config folder. */
public final class MutagenConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first get(); after that every caller shares and may change this one object,
     * and save() writes whatever it then holds.
     */
    private static MutagenConfig instance;

    public boolean mobVision = true;
    public boolean checkForUpdates = true;
    public boolean showSupportMessage = true;

    /** The settings, read from the file on first use; defaults where the file is absent or unreadable. */
    public static synchronized MutagenConfig get() {
        if (instance == null) {
            instance = new MutagenConfig();
            Path file = file();
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    MutagenConfig read = GSON.fromJson(reader, MutagenConfig.class);
                    // Gson gives null for an empty file, and in that case the defaults made just
                    // above are kept.
                    if (read != null) instance = read;
                } catch (IOException | JsonParseException e) {
                    Mutagen.LOGGER.warn("Could not read {}, using the defaults: {}", file, e.toString());
                }
            }
        }
        return instance;
    }

    public static synchronized void save() {
        Path file = file();
        try {
            // The config folder may not exist yet on a first save.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(get(), writer);
            }
        } catch (IOException e) {
            Mutagen.LOGGER.warn("Could not write {}: {}", file, e.toString());
        }
    }

    private static Path file() {
        return Platform.getConfigFolder().resolve("mutagen.json");
    }
}

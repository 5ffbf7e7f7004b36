/*
 * Keeps an immutable map from strain id to Strain, rebuilt by reload() from every .json file under
 * the data packs' strain folder; get() gives null for an id that was not loaded. reload() fills a
 * fresh map first and swaps it in only at the end, so lookups never see a half-loaded set.
 */
package net.melrenex.mutagen.strain;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.melrenex.mutagen.Mutagen;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

/** The strains of the loaded data packs: data/<namespace>/strain/<path>.json is strain <namespace>:<path>. */
public final class Strains {
    private static final String FOLDER = "strain";
    private static Map<class_2960, Strain> strains = Map.of();

    private Strains() {
    }

    public static @Nullable Strain get(class_2960 id) {
        return strains.get(id);
    }

    /** Reads every strain file; one that fails to decode is logged and skipped. */
    public static void reload(class_3300 resources) {
        Map<class_2960, Strain> loaded = new HashMap<>();
        resources.method_14488(FOLDER, file -> file.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            // The id's path drops the leading "strain/" and the trailing ".json", so
            // mutagen:strain/wolf.json becomes mutagen:wolf.
            class_2960 id = class_2960.method_60655(file.method_12836(), path.substring(FOLDER.length() + 1, path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                // Decode errors are logged and that strain is left out, but when the codec gives a
                // partial result, that result is still used.
                Strain.codec(id).parse(JsonOps.INSTANCE, JsonParser.parseReader(reader))
                        .resultOrPartial(error -> Mutagen.LOGGER.error("Skipping strain {}: {}", id, error))
                        .ifPresent(strain -> loaded.put(id, strain));
            } catch (IOException | RuntimeException e) {
                Mutagen.LOGGER.error("Skipping strain {}: {}", id, e.toString());
            }
        });
        strains = Map.copyOf(loaded);
        Mutagen.LOGGER.info("Loaded {} strains", strains.size());
    }
}

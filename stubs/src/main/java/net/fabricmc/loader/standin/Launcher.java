// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and calls the mods'
// "main" entrypoints, then their "client" ones, once per game session (one JVM).
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;

public final class Launcher {
    private static Path gameDir;
    private static final Map<String, JsonObject> MODS = new LinkedHashMap<>();
    private static final List<String> CALLED = new ArrayList<>();

    private Launcher() {
    }

    /** Starts the game in this folder: the mods' entrypoints run, and the client is made. Later calls do nothing. */
    public static synchronized void launch(Path folder) {
        if (gameDir != null) return;
        gameDir = folder.toAbsolutePath();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    // A "depends" block is not checked, whereas Fabric Loader refuses to start
                    // when a required mod is missing.
                    MODS.put(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String name : entrypoints("main")) ((ModInitializer) create(name)).onInitialize();
        new class_310();
        for (String name : entrypoints("client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    /** The game folder; the launch picks "run" in the working folder when nobody launched it yet. */
    public static synchronized Path gameDir() {
        if (gameDir == null) launch(Path.of("run"));
        return gameDir;
    }

    /** The fabric.mod.json of a mod, or null. */
    public static JsonObject mod(String id) {
        return MODS.get(id);
    }

    /** The entrypoint classes called so far, in order. */
    public static List<String> calledEntrypoints() {
        return List.copyOf(CALLED);
    }

    private static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : MODS.values()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            // Only plain class-name strings are read, whereas Fabric Loader also accepts objects
            // with a value and an adapter, and Class::member references.
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) names.add(name.getAsString());
        }
        return names;
    }

    private static Object create(String name) {
        try {
            Object entrypoint = Class.forName(name).getDeclaredConstructor().newInstance();
            CALLED.add(name);
            return entrypoint;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }
}

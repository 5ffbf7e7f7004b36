// Stand-in for Minecraft's DimensionDataStorage (class_26): a level's saved data, one file each in the
// world's data folder, written as JSON (the stand-in's own format).
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
    };
    private final Path folder;
    private final Map<String, class_18> cache = new LinkedHashMap<>();

    public class_26(Path folder) {
        this.folder = folder;
    }

    /** computeIfAbsent: the data by this name, read from its file or made new. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(name + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            try {
                String json = Files.readString(file, StandardCharsets.UTF_8);
                return factory.deserializer().apply(class_2487.fromJson(JsonParser.parseString(json).getAsJsonObject()), REGISTRIES);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** save: writes the data that changed. */
    public void method_125() {
        cache.forEach((name, data) -> {
            if (!data.method_79()) return;
            try {
                Files.createDirectories(folder);
                String json = new GsonBuilder().setPrettyPrinting().create().toJson(data.method_75(new class_2487(), REGISTRIES).toJson());
                Files.writeString(folder.resolve(name + ".dat"), json, StandardCharsets.UTF_8);
                data.saved();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}

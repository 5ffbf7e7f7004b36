// Stand-in for Minecraft's Language (class_2477): English text for translation keys, read from every
// assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
    private static class_2477 instance;

    private final Map<String, String> texts = new HashMap<>();

    private class_2477() {
    }

    /** getInstance */
    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try {
            // Reads en_us.json of every namespace on the class path, where Minecraft's default
            // language loads only the minecraft one.
            var urls = class_2477.class.getClassLoader().getResources("assets");
            while (urls.hasMoreElements()) {
                URL assets = urls.nextElement();
                for (String namespace : class_3300.listChildren(assets)) {
                    URL lang = class_2477.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** getOrDefault */
    public String method_4679(String key, String fallback) {
        return texts.getOrDefault(key, fallback);
    }

    /** has */
    public boolean method_4678(String key) {
        return texts.containsKey(key);
    }
}

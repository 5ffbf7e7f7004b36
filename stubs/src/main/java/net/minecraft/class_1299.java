// Stand-in for Minecraft's EntityType (class_1299): a kind of entity with its size, factory and tags.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    /** PLAYER: made by the server for a joining player, never by create. */
    public static final class_1299<class_1657> field_6097 = register("player", 0.6F, 1.8F, null);
    /** GUARDIAN */
    public static final class_1299<class_1577> field_6118 = register("guardian", 0.85F, 0.85F, class_1577::new);
    /** ZOMBIE */
    public static final class_1299<class_1308> field_6051 = register("zombie", 0.6F, 1.95F, class_1308::new);
    /** WOLF */
    public static final class_1299<class_1493> field_6055 = register("wolf", 0.6F, 0.85F, class_1493::new);
    /** PIGLIN */
    public static final class_1299<class_4836> field_22281 = register("piglin", 0.6F, 1.95F, class_4836::new);
    /** ARROW: made by its shooter, never by create. */
    public static final class_1299<class_1667> field_6122 = register("arrow", 0.5F, 0.5F, null);
    /** SMALL_FIREBALL: made by its shooter, never by create. */
    public static final class_1299<class_1677> field_6049 = register("small_fireball", 0.3125F, 0.3125F, null);

    static {
        // Kinds the data may name, as plain mobs.
        register("bee", 0.7F, 0.6F, class_4466::new);
        register("phantom", 0.9F, 0.5F, class_1593::new);
        register("pig", 0.9F, 0.9F, class_1308::new);
        register("cow", 0.9F, 1.4F, class_1308::new);
        register("spider", 1.4F, 0.9F, class_1308::new);
        register("cave_spider", 0.7F, 0.5F, class_1308::new);
        register("skeleton", 0.6F, 1.99F, class_1308::new);
    }

    private final float width;
    private final float height;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    /** Filled from the data packs' entity_type tags. */
    final Set<class_6862<class_1299<?>>> tags = new HashSet<>();

    private class_1299(float width, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    static <T extends class_1297> class_1299<T> register(String name, float width, float height, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_7923.field_41177.register(name, new class_1299<>(width, height, factory));
    }

    /** create */
    public T method_5883(class_1937 level) {
        return factory == null ? null : factory.apply(this, level);
    }

    /** getWidth */
    public float method_17685() {
        return width;
    }

    /** getHeight */
    public float method_17686() {
        return height;
    }

    /** is(TagKey) */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tags.contains(tag);
    }

    /**
     * Fills every kind's tags from the packs' {@code data/<ns>/tags/entity_type/<name>.json} files
     * ({@code {"values": ["minecraft:wolf", "#ns:other_tag"]}}); ids of unknown kinds are skipped.
     */
    public static void loadTags(class_3300 resources) {
        Map<class_6862<class_1299<?>>, List<String>> files = new HashMap<>();
        // Takes one file per tag id and reads only plain string values; the game merges the files
        // of every pack and honours "replace" and {"id", "required"} entries.
        resources.method_14488("tags/entity_type", id -> id.method_12832().endsWith(".json")).forEach((id, resource) -> {
            String name = id.method_12832().substring("tags/entity_type/".length(), id.method_12832().length() - ".json".length());
            List<String> values = new ArrayList<>();
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(tag(id.method_12836() + ":" + name), values);
        });
        for (class_1299<?> type : class_7923.field_41177) type.tags.clear();
        files.keySet().forEach(tag -> fill(tag, tag, files, new HashSet<>()));
    }

    /** Adds {@code tag} to every kind listed in {@code file}, following "#" references once each. */
    private static void fill(class_6862<class_1299<?>> tag, class_6862<class_1299<?>> file, Map<class_6862<class_1299<?>>, List<String>> files,
                             Set<class_6862<class_1299<?>>> seen) {
        // A "#" reference to a tag with no file is skipped silently; the game counts a missing
        // required reference as an error and leaves that tag unbuilt.
        if (!seen.add(file) || !files.containsKey(file)) return;
        for (String value : files.get(file)) {
            if (value.startsWith("#")) {
                fill(tag, tag(value.substring(1)), files, seen);
            } else {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(value));
                // An unknown id is dropped here, while the game rejects the whole tag over an
                // unknown required entry.
                if (type != null) type.tags.add(tag);
            }
        }
    }

    private static class_6862<class_1299<?>> tag(String id) {
        return class_6862.method_40092(class_7924.field_41266, class_2960.method_60654(id));
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }
}

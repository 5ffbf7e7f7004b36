// Stand-in for Architectury API's KeyMappingRegistry: the key mappings added to the game's controls.
package dev.architectury.registry.client.keymappings;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_304;

public final class KeyMappingRegistry {
    private static final Map<String, class_304> MAPPINGS = new LinkedHashMap<>();

    private KeyMappingRegistry() {
    }

    public static void register(class_304 mapping) {
        MAPPINGS.put(mapping.method_1431(), mapping);
    }

    /** The registered mapping of this name (its translation key), or null. */
    public static class_304 get(String name) {
        return MAPPINGS.get(name);
    }
}

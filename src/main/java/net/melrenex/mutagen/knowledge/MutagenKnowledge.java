/*
 * Stores each player's research level per strain in a saved-data object named mutagen_knowledge,
 * which get() fetches from the server's data storage. load() reads a tag of players, each holding
 * a tag that maps strain id to a float. method_75 writes the same shape back. Research for a
 * strain that was never recorded reads as 0.
 */
package net.melrenex.mutagen.knowledge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/** How far each player has researched each strain (0..100), saved with the world. */
public final class MutagenKnowledge extends class_18 {
    private static final class_18.class_8645<MutagenKnowledge> FACTORY = new class_18.class_8645<>(MutagenKnowledge::new, MutagenKnowledge::load, null);

    private final Map<UUID, Map<class_2960, Float>> research = new HashMap<>();

    private MutagenKnowledge() {
    }

    public static MutagenKnowledge get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(FACTORY, "mutagen_knowledge");
    }

    public float research(UUID player, class_2960 strain) {
        return research(player).getOrDefault(strain, 0f);
    }

    /** Everything this player has researched. */
    public Map<class_2960, Float> research(UUID player) {
        // For a known player this returns the stored map itself, not a copy; for an unknown player
        // it returns an immutable empty map.
        return research.getOrDefault(player, Map.of());
    }

    private static MutagenKnowledge load(class_2487 tag, class_7225.class_7874 registries) {
        MutagenKnowledge saved = new MutagenKnowledge();
        class_2487 players = tag.method_10562("players");
        for (String id : players.method_10541()) {
            class_2487 strains = players.method_10562(id);
            Map<class_2960, Float> researched = new HashMap<>();
            // Keys are read back with method_60654 from the toString() form that method_75 writes,
            // so the two must stay matched.
            for (String strain : strains.method_10541()) researched.put(class_2960.method_60654(strain), strains.method_10583(strain));
            saved.research.put(UUID.fromString(id), researched);
        }
        return saved;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 players = new class_2487();
        research.forEach((id, strains) -> {
            class_2487 saved = new class_2487();
            strains.forEach((strain, value) -> saved.method_10548(strain.toString(), value));
            players.method_10566(id.toString(), saved);
        });
        tag.method_10566("players", players);
        return tag;
    }
}

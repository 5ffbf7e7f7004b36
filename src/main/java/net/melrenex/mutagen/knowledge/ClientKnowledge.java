/*
 * Keeps the research map most recently received from the server, replaces it whole on each
 * receive, and answers 0 for any strain not in it.
 */
package net.melrenex.mutagen.knowledge;

import java.util.Map;

import net.minecraft.class_2960;

/** The client's copy of its player's research, as the server sent it. */
public final class ClientKnowledge {
    private static Map<class_2960, Float> research = Map.of();

    private ClientKnowledge() {
    }

    public static float research(class_2960 strain) {
        return research.getOrDefault(strain, 0f);
    }

    public static void receive(Map<class_2960, Float> received) {
        research = Map.copyOf(received);
    }
}

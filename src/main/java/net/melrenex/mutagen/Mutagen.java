/*
 * Wires the common side together: strain files are re-read on every server data reload, the
 * network payloads are registered, and after each player's tick that player runs pending lunges,
 * then flight, then aquatic adaptation, in that order.
 */
package net.melrenex.mutagen;

import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.ReloadListenerRegistry;

import net.melrenex.mutagen.ability.LungeAttack;
import net.melrenex.mutagen.mutation.AquaticAdaptation;
import net.melrenex.mutagen.mutation.Flight;
import net.melrenex.mutagen.network.MutagenNetwork;
import net.melrenex.mutagen.strain.Strains;
import net.minecraft.class_3222;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The common start, called by each platform's main entrypoint. */
public final class Mutagen {
    public static final String MOD_ID = "mutagen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private Mutagen() {
    }

    public static void init() {
        ReloadListenerRegistry.register(class_3264.field_14190, Strains::reload);
        MutagenNetwork.init();
        TickEvent.PLAYER_POST.register(player -> {
            // Players of any other class are skipped, so the three ticks run only for instances of
            // class_3222.
            if (player instanceof class_3222 serverPlayer) {
                // Pending lunges land as the player's body meets the target.
                LungeAttack.tick(serverPlayer);
                Flight.tick(serverPlayer);
                AquaticAdaptation.tick(serverPlayer);
            }
        });
    }
}

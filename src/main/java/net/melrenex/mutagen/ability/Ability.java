package net.melrenex.mutagen.ability;

import net.melrenex.mutagen.strain.Stage;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public interface Ability {
    /** What the player's surroundings must allow for the ability to be used. */
    default AbilityRequirement requirement() { return AbilityRequirement.ANY; }

    AbilityType<?> type();

    /** Earliest stage at which the ability can be used. */
    Stage minStage();

    class_2561 name();

    int cooldown();

    Cost cost();

    /** Apex abilities require the strain to be fully researched. */
    boolean apex();

    /**
     * Run on activation. Return true when the ability took effect; only then is the cost paid and
     * the cooldown started.
     */
    boolean activate(class_3222 player, Stage stage);

    /** Paid once, on a successful activation. */
    record Cost(float hunger, float health) {
        public static final Cost FREE = new Cost(0, 0);

        /** An activation that consumes anything at all is not free. */
        public boolean isFree() {
            // Negative amounts count as nothing, so a cost with both parts at or below zero is
            // free.
            return hunger <= 0 && health <= 0;
        }
    }
}

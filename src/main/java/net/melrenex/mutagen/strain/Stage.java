/*
 * Names the five infection stages and their progress thresholds. It turns progress into a stage by
 * scanning the thresholds in order. It reads and writes stages by lower-case name for strain
 * files.
 */
package net.melrenex.mutagen.strain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

/** How far a gene's infection has gone; each stage starts at its progress threshold (0..100). */
public enum Stage {
    DORMANT(0),
    EMERGING(21),
    ADAPTED(41),
    DOMINANT(71),
    COMPLETE(100);

    /** Lower-case names, as "from_stage" is written in strain files. */
    public static final Codec<Stage> CODEC = Codec.STRING.comapFlatMap(name -> {
        for (Stage stage : values()) {
            if (stage.serializedName().equals(name)) return DataResult.success(stage);
        }
        return DataResult.error(() -> "Unknown stage: " + name);
    }, Stage::serializedName);

    private final float from;

    Stage(float from) {
        this.from = from;
    }

    /** The latest stage whose threshold the progress has reached. */
    public static Stage of(float progress) {
        Stage reached = DORMANT;
        // Relies on the constants being declared in rising threshold order. Progress 75 passes 0,
        // 21, 41 and 71 and ends on DOMINANT, while a negative progress stays DORMANT.
        for (Stage stage : values()) {
            if (progress >= stage.from) reached = stage;
        }
        return reached;
    }

    public boolean atLeast(Stage other) {
        // Compares declaration order, which is the same as threshold order.
        return ordinal() >= other.ordinal();
    }

    public String serializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}

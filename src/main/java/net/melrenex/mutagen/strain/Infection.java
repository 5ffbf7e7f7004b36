/*
 * Maps a gene's 0..100 progress linearly onto 0..1: 60.5 gives (60.5 - 21) / 79 = 0.5, 21 or less
 * gives 0, and 100 or more gives 1.
 */
package net.melrenex.mutagen.strain;

/** The infection curve shared by the progression effects. */
public final class Infection {
    private Infection() {
    }

    /** 0 until the gene emerges (progress 21), rising to 1 when it completes (100). */
    public static float overall(float progress) {
        return Math.max(0f, Math.min(1f, (progress - 21f) / 79f));
    }
}

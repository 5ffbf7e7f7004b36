package net.melrenex.mutagen.client.body;

import net.melrenex.mutagen.strain.Infection;

/** The handoff between deformation and replacement: from a phase of {@link #REPLACED} on, a bone counts as
 *  replaced. */
public final class MorphSurface {
	public static final float REPLACED = 0.98F;

	private MorphSurface() {}

	public static boolean replaced(float bonePhase) {
		return bonePhase >= REPLACED;
	}

	/** Outward-only handoff clearance, shrinking from 1.03 to 1 as the phase goes from {@link #REPLACED} to 1. */
	public static float clearance(float bonePhase) {
		// Phase 0.99 gives window 0.5 and clearance 1.015. At or below REPLACED it stays 1.03.
		return 1.03F - 0.03F * MorphSequence.window(bonePhase, REPLACED, 1);
	}

	/**
	 * Uses the overall progress, not a bone phase, so all spider legs hand off together.
	 */
	public static boolean vanillaSpiderLeg(float progress) {
		return Infection.overall(progress) >= REPLACED;
	}
}

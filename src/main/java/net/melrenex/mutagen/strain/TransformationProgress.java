/*
 * Maps a strain name and raw progress to 0..1 blend factors using smoothstep windows over
 * Infection.overall(progress). dimensions uses a start point per strain and always ends at 1.
 * Compact strains split into a prepare phase and a fuse phase at 0.58. poseOverride chooses which
 * curve drives each strain's pose.
 */
package net.melrenex.mutagen.strain;

/** Shared progression curves for animation, geometry, and mutation-specific pose amplitudes. */
public final class TransformationProgress {
	private TransformationProgress() {}

	public static float window(float t, float begin, float end) {
		// Clamped linear position, then smoothstep: halfway gives 0.5, and a quarter gives
		// 0.15625.
		float x = Math.max(0f, Math.min(1f, (t - begin) / (end - begin)));
		return x * x * (3f - 2f * x);
	}

	public static float dimensions(String strain, float progress) {
		float p = Infection.overall(progress);
		// Unlisted strains start at 0 and scale across the whole overall range.
		float begin = switch (strain) {
			case "spider", "cave_spider" -> 0.34f;
			case "drowned" -> 0.32f;
			case "zombie" -> 0.34f;
			case "piglin" -> 0.36f;
			case "guardian" -> 0.30f;
			case "phantom" -> 0.30f;
			case "bee" -> 0.30f;
			case "skeleton" -> 0.25f;
			case "blaze" -> 0.48f;
			case "creeper" -> 0.12f;
			case "wolf", "enderman" -> 0.24f;
			default -> 0f;
		};
		return window(p, begin, 1f);
	}

	public static boolean compact(String strain) {
		return strain.equals("guardian") || strain.equals("bee") || strain.equals("phantom");
	}

	public static float compactPrepare(float progress) {
		return window(Infection.overall(progress), 0.18f, 0.58f);
	}

	public static float compactFuse(float progress) {
		return window(Infection.overall(progress), 0.58f, 1f);
	}

	/** Shared continuous pose layer for progression-only mutations. */
	public static float poseOverride(String strain, float progress) {
		return switch (strain) {
			// Only the prepare phase is used, so the pose is complete at an overall value of 0.58.
			case "guardian", "bee", "phantom" -> compactPrepare(progress);
			case "wolf", "spider", "cave_spider", "creeper", "blaze" ->
					dimensions(strain, progress);
			default -> 0f;
		};
	}

	public static float beeBody(float progress) {
		return dimensions("bee", progress);
	}

	public static float beeFold(float progress) {
		// The bee fold window overlaps the retract window between 0.52 and 0.78.
		return window(Infection.overall(progress), 0.22f, 0.78f);
	}

	public static float beeRetract(float progress) {
		return window(Infection.overall(progress), 0.52f, 0.90f);
	}
}

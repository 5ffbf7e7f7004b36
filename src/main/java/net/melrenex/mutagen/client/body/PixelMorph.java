package net.melrenex.mutagen.client.body;

/** The pure pixel rule: a texel shows the creature colour once the infection mask value at that texel is
 *  below the phase. */
public final class PixelMorph {
	private PixelMorph() {}

	public static int colour(int human, int creature, InfectionMask mask,
			float u, float v, float phase) {
		// The ends return without reading the mask.
		if (phase <= 0) return human;
		if (phase >= 1) return creature;
		// Coordinates map onto a 64x64 grid. u = 1 gives 64 and is clamped to 63. A mask value
		// equal to the phase still shows the human colour.
		int x = Math.max(0, Math.min(63, (int) Math.floor(u * 64)));
		int y = Math.max(0, Math.min(63, (int) Math.floor(v * 64)));
		return mask.at(x, y) < phase ? creature : human;
	}
}

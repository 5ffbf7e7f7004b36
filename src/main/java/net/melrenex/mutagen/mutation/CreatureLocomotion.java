/*
 * Adjusts player movement around the travel step. Guardian-strain players at high progress get an
 * upward hop when moving on the ground. Aquatic-trait players in water get a custom swim step.
 * beforeTravel only raises vertical velocity, while swim returns true to signal that it has
 * already moved the player.
 */
package net.melrenex.mutagen.mutation;

import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/** Locomotion corrections for genetically unusual movement models. */
public final class CreatureLocomotion {
	private CreatureLocomotion() {}

	/** Upward velocity for a Guardian hop, or zero when no hop applies. */
	public static float guardianHop(float progress, boolean groundedNow, boolean submerged,
			boolean sneaking, boolean flying, double horizontalSpeedSquared) {
		// A hop needs progress of at least 71, ground contact, no submersion, sneaking or flying,
		// and horizontal input with a squared length of at least 1e-4.
		if (progress < 71f || !groundedNow || submerged || sneaking || flying
				|| horizontalSpeedSquared < 1.0e-4) return 0f;
		// Lift runs from 0.22 to 0.42; for example, progress 85.5 gives compact 0.5 and a lift of
		// 0.32.
		float compact = Math.max(0f, Math.min(1f, (progress - 71f) / 29f));
		return 0.22f + 0.2f * compact;
	}

	public static void beforeTravel(class_1657 player, class_243 input) {
		if (!player.method_5805() || player.method_7325() || player.method_7337()
				|| player.method_5765() || player.method_6101() || player.method_5771()) return;
		MutagenData data = MutagenPlayer.of(player);
		MutagenData.Gene gene = data == null ? null : data.primary();
		// The strain is matched by its full id string, not by a trait.
		if (gene == null || !gene.strainId().toString().equals("mutagen:guardian")) return;
		float lift = guardianHop(gene.progress(), player.method_24828(), player.method_5816(),
				player.method_5715(), player.method_31549().field_7479, input.method_37268());
		if (lift == 0f) return;
		class_243 velocity = player.method_18798();
		// Math.max keeps any upward speed already larger than the lift.
		player.method_18800(velocity.field_1352, Math.max(velocity.field_1351, lift), velocity.field_1350);
		player.method_24830(false);
		player.field_6007 = true;
	}

	/** Custom underwater movement for aquatic players; returns true when it replaced the normal travel step. */
	public static boolean swim(class_1657 player, class_243 input) {
		if (!player.method_5805() || player.method_7337() || player.method_7325() || player.method_5765()
				|| player.method_31549().field_7479 || !player.method_5799() || !player.method_5787()
				|| !AquaticAdaptation.aquatic(player)) return false;
		// Not null-checked because aquatic() returning true already required data and a primary
		// gene.
		MutagenData.Gene gene = MutagenPlayer.of(player).primary();
		// Normalises the attribute against 0.1, so 0.13 gives a multiplier of 1.3.
		float multiplier = (float) (player.method_45325(class_5134.field_23719) / 0.1);
		float acceleration = AquaticAdaptation.swimAcceleration(gene.progress(), multiplier);
		if (player.method_5681()) {
			// Rotates forward input by pitch: y -= z·sin and z becomes z·cos, so at 90 degrees
			// forward input becomes purely vertical, pointing negative.
			double radians = Math.toRadians(player.method_36455());
			input = new class_243(input.field_1352, input.field_1351 - input.field_1350 * Math.sin(radians),
					input.field_1350 * Math.cos(radians));
		}
		player.method_5724(acceleration, input);
		player.method_5784(class_1313.field_6308, player.method_18798());
		// Velocity is damped by 15% after each move.
		player.method_18799(player.method_18798().method_1021(0.85));
		player.method_29242(false);
		return true;
	}
}

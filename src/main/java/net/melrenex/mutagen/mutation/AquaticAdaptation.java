/*
 * Decides from a player's primary gene whether that strain's traits active at the gene's stage
 * include Aquatic Body or Water Dependence, and turns this into per-tick breath rules. tick holds
 * air at its maximum while wet. Dry players with the dependence trait instead lose air through
 * breathe and take 2 damage each time it bottoms out. swimAcceleration supplies the progress-based
 * swim speed that CreatureLocomotion.swim uses.
 */
package net.melrenex.mutagen.mutation;

import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.melrenex.mutagen.strain.TraitType;
import net.melrenex.mutagen.strain.Traits;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/** Aquatic-state rules shared by the Aquatic Body and Water Dependence traits. */
public final class AquaticAdaptation {
	private AquaticAdaptation() {}

	/**
	 * Missing data, no primary gene or an unknown strain all give false; otherwise trait types are
	 * compared by identity.
	 */
	private static boolean has(class_1657 player, TraitType<?> type) {
		MutagenData data = MutagenPlayer.of(player);
		MutagenData.Gene gene = data == null ? null : data.primary();
		Strain strain = gene == null ? null : Strains.get(gene.strainId());
		return strain != null && strain.activeTraits(gene.stage()).stream()
				.anyMatch(trait -> trait.type() == type);
	}

	public static boolean aquatic(class_1657 player) {
		return has(player, Traits.AQUATIC_BODY);
	}

	public static boolean dependent(class_1657 player) {
		return has(player, Traits.WATER_DEPENDENCE);
	}

	public static boolean wet(class_1657 player) {
		return player.method_5816();
	}

	public static boolean landVision(class_1657 player) {
		// True only for dependent players while dry, and never when method_7325 holds.
		return !player.method_7325() && dependent(player) && !wet(player);
	}

	/**
	 * Air to store, plus whether drowning damage is due this call.
	 */
	public record Breath(int air, boolean damage) {}

	/** Recovers while wet; otherwise spends one available air point and reports drowning once air reaches -20. */
	public static Breath breathe(int air, int maximum, boolean wet) {
		if (wet) return new Breath(maximum, false);
		// Clamping first means air above the cap drops to maximum - 1. From 0 air, the twentieth
		// dry call reaches -20, which resets air to 0 and reports damage, so damage repeats every
		// 20 dry ticks.
		int remaining = Math.min(air, maximum) - 1;
		return remaining <= -20 ? new Breath(0, true) : new Breath(remaining, false);
	}

	/** Base acceleration rises from 0.035 to 0.06 between progress 41 and 100, scaled by a clamped movement multiplier. */
	public static float swimAcceleration(float progress, float movementMultiplier) {
		// Progress at or below 41 gives 0 and at or above 100 gives 1; for example, 70.5 gives 0.5
		// and a base of 0.0475. The multiplier is clamped to 0..3, so results span 0 to 0.18.
		float adaptation = Math.max(0f, Math.min(1f, (progress - 41f) / 59f));
		float baseAcceleration = 0.035f + 0.025f * adaptation;
		return baseAcceleration * Math.max(0f, Math.min(3f, movementMultiplier));
	}

	public static void tick(class_3222 player) {
		if (!player.method_5805() || player.method_7337() || player.method_7325() || !aquatic(player)) return;
		boolean wet = wet(player);
		if (wet) {
			player.method_5855(player.method_5748());
			// The effect lasts 280 ticks and is renewed every 20, so it never lapses while the
			// player stays wet.
			if (player.field_6012 % 20 == 0) {
				player.method_6092(new class_1293(
						class_1294.field_5925, 280, 0, true, false, false));
			}
			return;
		}
		// Dry aquatic players without dependence keep their air unchanged.
		if (dependent(player)) {
			Breath result = breathe(player.method_5669(), player.method_5748(), false);
			player.method_5855(result.air());
			if (result.damage()) player.method_5643(player.method_48923().method_48824(), 2f);
		}
	}
}

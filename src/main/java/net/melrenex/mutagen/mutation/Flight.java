package net.melrenex.mutagen.mutation;

import net.melrenex.mutagen.data.MutagenData;
import net.melrenex.mutagen.data.MutagenPlayer;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.Strains;
import net.melrenex.mutagen.strain.Trait;
import net.melrenex.mutagen.strain.Traits;
import net.minecraft.class_124;
import net.minecraft.class_1656;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Applies the flight trait: ability-based flight gated by hunger and, unless
 * the wings allow it, wetness. When the player cannot fly, every flight flag
 * is switched off, with a hint saying why.
 */
public final class Flight {
	public static final String TAG = "mutagen_flight";

	private static final float DEFAULT_SPEED = 0.05F;

	private Flight() {}

	/** Updates flight abilities for one player each server tick. */
	public static void tick(class_3222 player) {
		class_1656 abilities = player.method_31549();
		if (player.method_7337() || player.method_7325()) {
			// Creative and spectator keep their own flight; only the wing tag is cleared.
			player.method_5738(TAG);
			return;
		}
		// This tracks flight granted by this class, not whether the player is airborne.
		boolean flying = player.method_5752().contains(TAG);
		Traits.Flight wings = wings(player);
		String grounded = wings == null ? null : groundedBy(player, wings);

		// Only tag holders are reset, so flight granted by anything else is left alone.
		if (wings == null || grounded != null) {
			if (flying) {
				// Capture before clearing so the hint is only sent if the
				// player was actually flying.
				boolean wasFlying = abilities.field_7479;
				abilities.field_7478 = false;
				abilities.field_7479 = false;
				abilities.method_7248(DEFAULT_SPEED);
				player.method_5738(TAG);
				player.method_7355();
				if (wasFlying && grounded != null) {
					player.method_7353(class_2561.method_43471(grounded).method_27692(class_124.field_1065), true);
				}
			}
			return;
		}

		// Flight is re-granted when the tag, the ability flag or the speed differs from the wings,
		// for example after the wings change.
		if (!flying || !abilities.field_7478 || abilities.method_7252() != wings.speed()) {
			abilities.field_7478 = true;
			abilities.method_7248(wings.speed());
			player.method_5780(TAG);
			player.method_7355();
		}
		if (abilities.field_7479) {
			// Exhaustion is split per tick, so wings.exhaustion() accrues every 20 ticks. For
			// example, 0.4 gives 0.02 per tick.
			player.method_7322(wings.exhaustion() / 20f);
			player.method_38785();
		}
	}

	/** Returns the translation key that grounds the player, or null when flying
	 * is allowed. */
	@Nullable
	private static String groundedBy(class_3222 player, Traits.Flight wings) {
		// Hunger is checked first, so a tired player who is also wet gets the tired message.
		if (player.method_7344().method_7586() < wings.minFood()) {
			return "mutagen.message.flight_tired";
		}
		if (!wings.rain() && player.method_5637()) {
			return "mutagen.message.flight_wet";
		}
		return null;
	}

	/** Finds the first Flight trait among the player's active stored genes, or
	 * null when the player has none active right now. */
	@Nullable
	private static Traits.Flight wings(class_3222 player) {
		MutagenData data = MutagenPlayer.of(player);
		if (data == null) return null;
		// Unlike AquaticAdaptation, every stored gene is scanned, in order. The first Flight trait
		// found wins.
		for (MutagenData.Gene gene : data.genes()) {
			Strain strain = Strains.get(gene.strainId());
			if (strain == null) continue;
			for (Trait trait : strain.activeTraits(gene.stage())) {
				if (trait instanceof Traits.Flight flight) return flight;
			}
		}
		return null;
	}
}

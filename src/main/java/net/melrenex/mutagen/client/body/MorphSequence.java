/*
 * Supplies the smoothstep-shaped phase curves that drive the body morph. For the eleven supported
 * strains, each bone starts at its own threshold of Infection.overall and finishes at 1, extra
 * parts grow on their own windows, and prepare adds a tension pose that rises and falls mid-morph.
 * Other strains fall back to blends with Infection.bonePhase, and spider strains are routed to
 * SpiderMorph for growth.
 */
package net.melrenex.mutagen.client.body;

import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.TransformationProgress;
import net.minecraft.class_591;

/** Shared phase curves for the body morph. */
public final class MorphSequence {
	private MorphSequence() {}

	/**
	 * Smoothstep: the position of value between begin and end is clamped to 0..1 and eased as 3x²
	 * − 2x³, so the curve is 0 at begin, 1 at end and flat at both ends. For window(0.3, 0.2,
	 * 0.4), x = 0.5 and the result is 0.5. begin and end must differ.
	 */
	public static float window(float value, float begin, float end) {
		float x = Math.max(0, Math.min(1, (value - begin) / (end - begin)));
		return x * x * (3 - 2 * x);
	}

	/**
	 * Each supported strain delays a bone by a start threshold and always ends at 1. For zombie
	 * arms at overall 0.54, x = (0.54 − 0.08) / 0.92 = 0.5, giving 0.5. Bee maps overall 0..1 onto
	 * 21..100 for TransformationProgress, and unknown strains get overall unchanged.
	 */
	public static float bone(String strain, Strain.Bone bone, float overall) {
		boolean arm = bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.LEFT_ARM;
		boolean leg = bone == Strain.Bone.RIGHT_LEG || bone == Strain.Bone.LEFT_LEG;
		return switch (strain) {
			case "zombie" -> window(overall, arm ? 0.08F : bone == Strain.Bone.HEAD ? 0.22F : 0.34F, 1);
			case "drowned" -> window(overall, bone == Strain.Bone.HEAD ? 0.08F : arm ? 0.18F : 0.32F, 1);
			case "skeleton" -> window(overall, arm || leg ? 0.04F : 0.25F, 1);
			case "piglin" -> window(overall, bone == Strain.Bone.HEAD ? 0.04F : arm ? 0.22F : 0.36F, 1);
			case "enderman" -> window(overall, arm || leg ? 0.04F : bone == Strain.Bone.BODY ? 0.24F : 0.38F, 1);
			case "creeper" -> window(overall, bone == Strain.Bone.BODY ? 0.12F : arm ? 0.32F : 0.22F, 1);
			case "wolf" -> window(overall, bone == Strain.Bone.HEAD ? 0.12F : arm ? 0.30F : 0.24F, 1);
			case "phantom" -> window(overall, arm ? 0.06F : leg ? 0.58F : 0.30F, 1);
			case "bee" -> bone == Strain.Bone.BODY
					? TransformationProgress.beeBody(21 + 79 * overall)
					: TransformationProgress.beeRetract(21 + 79 * overall);
			case "guardian" -> window(overall, bone == Strain.Bone.BODY ? 0.30F : 0.44F, 1);
			case "blaze" -> window(overall, bone == Strain.Bone.HEAD ? 0.04F : bone == Strain.Bone.BODY ? 0.48F : 0.28F, 1);
			default -> overall;
		};
	}

	/**
	 * Requires the "mutagen" namespace and one of the eleven names that bone has cases for.
	 */
	public static boolean supports(Strain strain) {
		if (!strain.id().method_12836().equals("mutagen")) return false;
		return switch (strain.id().method_12832()) {
			case "zombie", "drowned", "skeleton", "piglin", "enderman", "creeper", "wolf", "phantom",
					"bee", "guardian", "blaze" -> true;
			default -> false;
		};
	}

	public static float phase(Strain strain, Strain.Bone bone, float progress) {
		if (supports(strain)) {
			return bone(strain.id().method_12832(), bone, Infection.overall(progress));
		}
		float whole = Infection.overall(progress);
		// Unsupported strains blend 85% overall with 15% of the bone's own phase, capped at 1:
		// whole 0.6 and bonePhase 0.8 give 0.51 + 0.12 = 0.63.
		return Math.min(1, whole * 0.85F + Infection.bonePhase(strain, bone, progress) * 0.15F);
	}

	public static void prepare(class_591<?> model, Strain strain, float progress) {
		if (!supports(strain)) return;
		float whole = Infection.overall(progress);
		// Tension rises over 0.05–0.35 and falls over 0.60–1, so it is 1 between 0.35 and 0.60 and
		// 0 at both ends; at 0.8 it is 1 × (1 − 0.5) = 0.5.
		float tension = window(whole, 0.05F, 0.35F) * (1 - window(whole, 0.60F, 1));
		// Offsets are added to the model's current angles, so repeated calls on the same pose
		// stack up.
		switch (strain.id().method_12832()) {
			case "zombie", "drowned" -> {
				model.field_3401.field_3654 -= 0.65F * tension;
				model.field_27433.field_3654 -= 0.65F * tension;
				model.field_3398.field_3654 += 0.12F * tension;
			}
			case "skeleton" -> {
				model.field_3401.field_3674 += 0.12F * tension;
				model.field_27433.field_3674 -= 0.12F * tension;
			}
			case "piglin" -> model.field_3398.field_3654 -= 0.15F * tension;
			case "enderman" -> {
				model.field_3398.field_3654 += 0.18F * tension;
				model.field_3401.field_3674 += 0.08F * tension;
				model.field_27433.field_3674 -= 0.08F * tension;
			}
			case "wolf", "creeper" -> model.field_3391.field_3654 += 0.35F * tension;
			case "phantom" -> {
				model.field_3401.field_3674 += 0.65F * tension;
				model.field_27433.field_3674 -= 0.65F * tension;
				model.field_3391.field_3654 += 0.25F * tension;
			}
			case "guardian" -> {
				model.field_3401.field_3674 -= 0.25F * tension;
				model.field_27433.field_3674 += 0.25F * tension;
				model.field_3398.field_3654 += 0.15F * tension;
			}
			case "blaze" -> {
				model.field_3401.field_3674 += 0.30F * tension;
				model.field_27433.field_3674 -= 0.30F * tension;
			}
			default -> {}
		}
	}

	/** Growth of extra parts follows the overall progress rather than the bone's own phase. */
	public static float growth(Strain strain, MorphPlan.Target target, float progress) {
		if (SpiderMorph.supports(strain)) return SpiderMorph.growth(target, progress);
		if (!supports(strain)) return Infection.bonePhase(strain, target.part().bone(), progress);
		return growth(strain.id().method_12832(), target.part().part(), target.index(), Infection.overall(progress));
	}

	public static float growth(String strain, String part, int index, float v) {
		return switch (strain) {
			case "bee" -> window(v, part.contains("wing") ? 0.20F : 0.55F, part.contains("wing") ? 0.70F : 0.95F);
			case "guardian" -> window(v, 0.40F, 0.90F);
			case "phantom" -> window(v, 0.40F, 0.90F);
			case "wolf" -> window(v, part.contains("tail") ? 0.08F : 0.32F, 0.76F);
			// Blaze parts start in three staggered groups by index % 3, at 0.08, 0.14 or 0.20, and
			// all finish at 0.68.
			case "blaze" -> window(v, 0.08F + (index % 3) * 0.06F, 0.68F);
			default -> window(v, 0.18F, 0.90F);
		};
	}
}

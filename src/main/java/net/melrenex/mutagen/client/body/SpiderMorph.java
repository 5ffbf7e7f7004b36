package net.melrenex.mutagen.client.body;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.minecraft.class_1299;
import net.minecraft.class_3532;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Shared spider-family body solver, used for the spider and cave spider strains. */
@Environment(EnvType.CLIENT)
public final class SpiderMorph {
	private SpiderMorph() {}

	/**
	 * Matched by entity type, not by strain id.
	 */
	public static boolean supports(Strain strain) {
		return strain.entityType() == class_1299.field_6079 || strain.entityType() == class_1299.field_6084;
	}

	public static float phase(float progress) {
		return Infection.overall(progress);
	}

	/**
	 * Same curve as MorphSequence.window. a must differ from b.
	 */
	public static float window(float v, float a, float b) {
		float x = class_3532.method_15363((v - a) / (b - a), 0, 1);
		return x * x * (3 - 2 * x);
	}

	public record Pose(Vector3f pivot, Box shape, float cover) {}

	/** Crouches first, then moves to the goal pose while the box reshapes toward the target. */
	public static Pose reshape(Strain.Bone bone, class_630 part, MorphPlan.Target target, Matrix4f goal, float progress) {
		float p = phase(progress);
		// Pivot and rotation stay put until 0.34, are fully crouched at 0.64, and reach the goal
		// at 1. The box reshapes over 0.48..0.98.
		float tuck = window(p, 0.34F, 0.64F);
		float unfold = window(p, 0.64F, 1);
		float shape = window(p, 0.48F, 0.98F);
		// Folded crouch position and rotation for each bone.
		Vector3f folded;
		Quaternionf crouch;
		switch (bone) {
			case BODY -> {
				folded = new Vector3f(0, 10, -3);
				crouch = new Quaternionf().rotationX(1.05F);
			}
			case HEAD -> {
				folded = new Vector3f(0, 8, -7);
				crouch = new Quaternionf();
			}
			case RIGHT_ARM, LEFT_ARM -> {
				float side = bone == Strain.Bone.RIGHT_ARM ? -1 : 1;
				folded = new Vector3f(side * 5, 12, -7);
				crouch = new Quaternionf().rotationZ(-side * 0.18F);
			}
			default -> {
				float side = bone == Strain.Bone.RIGHT_LEG ? -1 : 1;
				folded = new Vector3f(side * 3, 14, 4);
				crouch = new Quaternionf().rotationX(0.50F);
			}
		}
		// Shift the crouch position by the part's offset from its default pose.
		folded.add(part.field_3657 - part.method_41921().field_27702,
				part.field_3656 - part.method_41921().field_27703,
				part.field_3655 - part.method_41921().field_27704);
		// Keeps 15% of the part's own rotation in the crouch. crouch is changed in place.
		crouch.slerp(Poses.rotation(part), 0.15F);
		// Two chained lerps: first toward the crouch by tuck, then toward the goal pivot by
		// unfold.
		Vector3f pivot = new Vector3f(part.field_3657, part.field_3656, part.field_3655)
				.lerp(folded, tuck).lerp(Poses.pivot(goal), unfold);
		Poses.setRotation(part, Poses.rotation(part).slerp(crouch, tuck)
				.slerp(Poses.rotation(goal).mul(target.align()), unfold));

		Box original = Box.of(part);
		Box desired = original.lerp(target.aligned().times(Poses.scale(goal)), shape);
		Box.Fit fit = original.fit(desired);
		part.field_37938 = fit.scale().x;
		part.field_37939 = fit.scale().y;
		part.field_37940 = fit.scale().z;
		// The rotation is written before BodyMorph.rotate receives the part.
		Vector3f offset = BodyMorph.rotate(part, fit.offset()).add(pivot);
		part.method_2851(offset.x, offset.y, offset.z);
		// Returns the lerped pivot, not the offset position passed to method_2851.
		return new Pose(pivot, desired, window(p, 0.40F, 0.98F));
	}

	/** Staggered growth: the middle leg pairs grow early, all other parts late. */
	public static float growth(MorphPlan.Target target, float progress) {
		float p = phase(progress);
		String name = target.part().part();
		// The middle_front check runs before middle_hind. Names matching neither grow late, over
		// 0.50..0.84.
		if (name.contains("middle_front")) return window(p, 0.04F, 0.27F);
		if (name.contains("middle_hind")) return window(p, 0.13F, 0.36F);
		return window(p, 0.50F, 0.84F);
	}

	/** Legs open from a folded rotation about Z, mirrored for the right side. */
	public static void unfold(class_630 part, MorphPlan.Target target, float growth) {
		// Only parts whose name contains "leg" unfold.
		if (!target.part().part().contains("leg")) return;
		float side = target.part().part().contains("right") ? -1 : 1;
		Quaternionf folded = new Quaternionf().rotationZ(side * 1.25F);
		// The fold of ±1.25 rad about Z fades to none as growth goes from 0 to 1. It is multiplied
		// on the right of the current rotation.
		Poses.setRotation(part, Poses.rotation(part).mul(folded.slerp(new Quaternionf(), growth)));
		// Divides out a growth factor assumed already in the x scale, floored at 0.0001. For
		// example, x 0.5 at growth 0.5 gives base 1.
		float scale = part.field_37938 / Math.max(growth, 0.0001F);
		part.field_37938 = scale * growth;
		// Thickness reaches its full base value by growth 0.35, while length grows linearly.
		// Growth 0 leaves all three axes at 0.
		part.field_37939 = scale * window(growth, 0, 0.35F);
		part.field_37940 = part.field_37939;
	}
}

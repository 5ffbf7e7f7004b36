/*
 * Solves one humanoid part's pose toward its wolf goal in two stages of Infection.overall. From
 * 0.24 to 0.60 the pivot and rotation tuck into a seated crouch, then from 0.60 to 1 they unfold
 * to the goal built from rootGoal and core.relative(). The box reshapes on the wolf bone curve,
 * and the returned material weight rises over 0.10–1.
 */
package net.melrenex.mutagen.client.body;

import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.minecraft.class_1299;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Wolf body solver: each part crouches first, then settles into the wolf pose and shape. */
public final class WolfMorph {
	private WolfMorph() {}

	public static boolean supports(Strain strain) {
		return strain.entityType() == class_1299.field_6055;
	}

	public record Pose(Vector3f pivot, Box shape, float material) {}

	public static Pose reshape(Strain.Bone bone, class_630 part, MorphCuboid.Core core, Matrix4f rootGoal,
			float progress) {
		float p = Infection.overall(progress);
		float tuck = MorphSequence.window(p, 0.24F, 0.60F);
		float unfold = MorphSequence.window(p, 0.60F, 1);
		float shape = MorphSequence.bone("wolf", bone, p);
		// Copies rootGoal before mul, which changes the matrix it is called on, so the caller's
		// matrix stays as it was.
		Matrix4f goal = new Matrix4f(rootGoal).mul(core.relative());
		Vector3f seated;
		Quaternionf crouch;
		switch (bone) {
			case BODY -> {
				seated = new Vector3f(0, 9, 1);
				crouch = new Quaternionf().rotationX(0.90F);
			}
			case HEAD -> {
				seated = new Vector3f(0, 7, -5);
				crouch = new Quaternionf();
			}
			case RIGHT_ARM, LEFT_ARM -> {
				float side = bone == Strain.Bone.RIGHT_ARM ? -1 : 1;
				seated = new Vector3f(side * 4, 11, -5);
				crouch = new Quaternionf();
			}
			default -> {
				float side = bone == Strain.Bone.RIGHT_LEG ? -1 : 1;
				seated = new Vector3f(side * 2, 14, 5);
				crouch = new Quaternionf().rotationX(0.40F);
			}
		}
		// Captured before setRotation overwrites the part's angles; the later slerp changes this
		// quaternion in place.
		Quaternionf human = Poses.rotation(part);
		seated.add(part.field_3657 - part.method_41921().field_27702,
				part.field_3656 - part.method_41921().field_27703,
				part.field_3655 - part.method_41921().field_27704);
		// At p ≤ 0.24 the pivot stays put, at 0.60 it sits at the seated point, and at 1 it
		// reaches the goal's pivot.
		Vector3f pivot = new Vector3f(part.field_3657, part.field_3656, part.field_3655)
				.lerp(seated, tuck).lerp(Poses.pivot(goal), unfold);
		Poses.setRotation(part, human.slerp(crouch, tuck).slerp(Poses.rotation(goal), unfold));
		Box initial = Box.of(part);
		Box desired = initial.lerp(core.box().times(Poses.scale(goal)), shape);
		Box.Fit fit = initial.fit(desired);
		part.field_37938 = fit.scale().x;
		part.field_37939 = fit.scale().y;
		part.field_37940 = fit.scale().z;
		// The fit offset is turned by the part's new rotation before being added to the pivot.
		Vector3f offset = BodyMorph.rotate(part, fit.offset()).add(pivot);
		part.method_2851(offset.x, offset.y, offset.z);
		return new Pose(pivot, desired, MorphSequence.window(p, 0.10F, 1));
	}
}

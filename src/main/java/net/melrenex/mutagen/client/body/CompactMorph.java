/*
 * Compacts a humanoid model into a bee, guardian or phantom body in two overlapping phases from
 * TransformationProgress. The prepare phase leans the torso and tucks head and limbs into a
 * cluster around it, and the fuse phase blends every part toward its goal transform and
 * destination box. A Frame snapshots each bone's pivot, rotation and box, and its reshape then
 * writes rotation, scale and position onto one part per call.
 */
package net.melrenex.mutagen.client.body;

import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.TransformationProgress;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class CompactMorph {
	private CompactMorph() {}

	public static boolean supports(String strain) {
		return strain.equals("bee") || strain.equals("guardian") || strain.equals("phantom");
	}

	public static boolean supports(Strain strain) {
		return strain.id().method_12836().equals("mutagen") && supports(strain.id().method_12832());
	}

	public static float prepare(float progress) {
		return TransformationProgress.compactPrepare(progress);
	}

	public static float fuse(float progress) {
		return TransformationProgress.compactFuse(progress);
	}

	/**
	 * Turns a phantom arm a quarter turn about Z only when its core box is at least 1.4 times as
	 * wide in x as tall in y; anything else gets identity. The sign follows the side the box
	 * reaches further: minX -1, maxX 6 gives -π/2, and minX -6, maxX 1 gives +π/2.
	 */
	public static Quaternionf alignment(String strain, Strain.Bone bone, Box core) {
		if (!strain.equals("phantom")
				|| bone != Strain.Bone.RIGHT_ARM && bone != Strain.Bone.LEFT_ARM) {
			return new Quaternionf();
		}

		if (core.size().x < core.size().y * 1.4F) {
			return new Quaternionf();
		}

		return new Quaternionf().rotationZ(
				Math.abs(core.maxX()) >= Math.abs(core.minX())
						? -(float) (Math.PI / 2.0)
						: (float) (Math.PI / 2.0)
		);
	}

	private record Source(Vector3f pivot, Quaternionf rotation, Box box) {}

	public static final class Frame {
		private final Source[] source = new Source[Strain.Bone.values().length];
		private final String strain;
		private final float progress;

		/**
		 * Build this before reshaping any part of the model: reshape overwrites the part's
		 * rotation, scale and position, and the tuck math reads the torso's unmorphed pose from
		 * this snapshot.
		 */
		public Frame(class_591<?> model, String strain, float progress) {
			this.strain = strain;
			this.progress = progress;

			for (Strain.Bone bone : Strain.Bone.values()) {
				class_630 part = BodyMorph.bone(model, bone);
				source[bone.ordinal()] = new Source(
						new Vector3f(part.field_3657, part.field_3656, part.field_3655),
						Poses.rotation(part),
						Box.of(part)
				);
			}
		}

		public WolfMorph.Pose reshape(
				Strain.Bone bone,
				class_630 part,
				MorphCuboid.Core core,
				Matrix4f rootGoal,
				Box destination,
				MorphCuboid.Core bodyCore,
				Matrix4f bodyRootGoal
		) {
			Source own = source[bone.ordinal()];
			Source torso = source[Strain.Bone.BODY.ordinal()];
			float prepare = CompactMorph.prepare(progress);
			float fuse = CompactMorph.fuse(progress);

			// The body's own path: toward a lean about X (phantom 0.95, bee 0.55, otherwise 0.15
			// radians) and pivot height 9 by prepare, then toward the body goal by fuse.
			Matrix4f bodyGoal = new Matrix4f(bodyRootGoal).mul(bodyCore.relative());
			float lean = strain.equals("phantom") ? 0.95F : strain.equals("bee") ? 0.55F : 0.15F;
			Quaternionf middleBody = new Quaternionf().rotationX(lean);
			Quaternionf bodyRotation = new Quaternionf(torso.rotation)
					.slerp(middleBody, prepare)
					.slerp(Poses.rotation(bodyGoal), fuse);
			Vector3f bodyPivot = new Vector3f(torso.pivot)
					.lerp(new Vector3f(torso.pivot.x, 9.0F, torso.pivot.z), prepare)
					.lerp(Poses.pivot(bodyGoal), fuse);

			// Limb offset and rotation in the torso's local frame, so they can be re-applied under
			// the blended body rotation.
			Vector3f relative = new Quaternionf(torso.rotation).conjugate()
					.transform(new Vector3f(own.pivot).sub(torso.pivot));
			Quaternionf local = new Quaternionf(torso.rotation).conjugate().mul(own.rotation);
			Vector3f tucked = new Vector3f(relative);
			Quaternionf tuckedRotation = new Quaternionf(local);
			boolean arm = bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.LEFT_ARM;
			boolean leg = bone == Strain.Bone.RIGHT_LEG || bone == Strain.Bone.LEFT_LEG;
			float side = bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.RIGHT_LEG ? -1.0F : 1.0F;
			if (bone == Strain.Bone.HEAD) {
				tucked.set(0.0F, 0.0F, -1.0F);
			}
			if (arm) {
				tucked.set(side * 4.5F, strain.equals("phantom") ? 1.0F : 3.0F, -1.0F);
				tuckedRotation = strain.equals("phantom")
						? new Quaternionf().rotationZ(-side * 1.15F)
						: new Quaternionf().rotationXYZ(-0.75F, 0.0F, -side * 0.2F);
			}
			if (leg) {
				tucked.set(side * 2.0F, 10.0F, 1.5F);
				tuckedRotation = new Quaternionf().rotationX(-0.95F);
			}

			// Non-body pivots return to world space through bodyRotation around bodyPivot, so
			// limbs follow the leaning torso; relative.lerp changes relative in place.
			Vector3f pivot = bone == Strain.Bone.BODY
					? new Vector3f(bodyPivot)
					: bodyRotation.transform(relative.lerp(tucked, prepare)).add(bodyPivot);
			Quaternionf rotation = bone == Strain.Bone.BODY
					? new Quaternionf(bodyRotation)
					: new Quaternionf(bodyRotation).mul(local.slerp(tuckedRotation, prepare));
			Matrix4f goal = new Matrix4f(rootGoal).mul(core.relative());
			Quaternionf align = CompactMorph.alignment(strain, bone, core.box());
			Quaternionf finalRotation = Poses.rotation(goal).mul(align);
			// The body already reached its goal through bodyGoal, so only the other bones blend to
			// their own goal here, whose rotation carries the phantom arm alignment.
			if (bone != Strain.Bone.BODY) {
				pivot.lerp(Poses.pivot(goal), fuse);
			}
			if (bone != Strain.Bone.BODY) {
				rotation.slerp(finalRotation, fuse);
			}
			Box middle = CompactMorph.preparedBox(own.box, bone, strain);
			Box shape = own.box.lerp(middle, prepare)
					.lerp(destination.times(Poses.scale(goal)), fuse);
			Poses.setRotation(part, rotation);
			// The fit maps the original box onto the blended shape; its offset is rotated by the
			// new rotation before being added to the pivot.
			Box.Fit fit = own.box.fit(shape);
			part.field_37938 = fit.scale().x;
			part.field_37939 = fit.scale().y;
			part.field_37940 = fit.scale().z;
			Vector3f placed = BodyMorph.rotate(part, fit.offset()).add(pivot);
			part.method_2851(placed.x, placed.y, placed.z);
			return new WolfMorph.Pose(
					pivot,
					shape,
					MorphSequence.window(Infection.overall(progress), 0.10F, 1.0F)
			);
		}
	}

	/**
	 * Compact-phase box: head and phantom arms unchanged, body 0.85 in y and stretched in z (1.10
	 * phantom, 1.25 otherwise), other limbs cut to the first 75% of their y extent, so y 0..12
	 * becomes 0..9.
	 */
	private static Box preparedBox(Box original, Strain.Bone bone, String strain) {
		if (bone == Strain.Bone.HEAD) {
			return original;
		}
		if (bone == Strain.Bone.BODY) {
			return original.scaled(1.0F, 0.85F, strain.equals("phantom") ? 1.10F : 1.25F);
		}
		if (strain.equals("phantom")
				&& (bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.LEFT_ARM)) {
			return original;
		}
		return new Box(
				original.minX(),
				original.minY(),
				original.minZ(),
				original.maxX(),
				original.minY() + (original.maxY() - original.minY()) * 0.75F,
				original.maxZ()
		);
	}

	/**
	 * Same two-stage path as the body shape in Frame.reshape: toward the prepared body box by
	 * prepare, then toward target times scale by fuse.
	 */
	public static Box envelope(
			Box original,
			Box target,
			float scale,
			String strain,
			float progress
	) {
		return original.lerp(preparedBox(original, Strain.Bone.BODY, strain),
				CompactMorph.prepare(progress))
				.lerp(target.times(scale), CompactMorph.fuse(progress));
	}
}

/*
 * Decides which strains can be morphed continuously and moves each model part toward its goal pose
 * and box. Built-in strains are dispatched to their own timing, while custom strains are accepted
 * only after a one-time, cached check that every bone resolves to a target with a usable core.
 * When several bones resolve to one shared model, the shared core box is carved into per-bone
 * pieces (partition for built-ins, share for custom strains) so that each part blends toward its
 * own slice.
 */
package net.melrenex.mutagen.client.body;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.melrenex.mutagen.strain.Infection;
import net.melrenex.mutagen.strain.Strain;
import net.melrenex.mutagen.strain.TransformationProgress;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class ContinuousMorph {
	/**
	 * Weak keys let cached verdicts disappear once a Strain is no longer referenced elsewhere.
	 */
	private static final Map<Strain, Boolean> GENERIC =
			new WeakHashMap<>();

	private ContinuousMorph() {}

	/**
	 * Built-ins always pass and spider strains never do; the rest pass only if usable succeeds.
	 */
	public static boolean supports(Strain strain) {
		if (builtIn(strain)) {
			return true;
		}
		if (SpiderMorph.supports(strain)) {
			return false;
		}
		return GENERIC.computeIfAbsent(strain, ContinuousMorph::usable);
	}

	public static boolean builtIn(Strain strain) {
		if (!strain.id().method_12836().equals("mutagen")) {
			return false;
		}
		return switch (strain.id().method_12832()) {
			case "wolf", "zombie", "drowned", "skeleton",
					"piglin", "enderman", "creeper",
					"bee", "guardian", "phantom",
					"blaze" -> true;
			default -> false;
		};
	}

	public static String profile(Strain strain) {
		return builtIn(strain) ? strain.id().method_12832() : "custom";
	}

	/**
	 * Requires a body target, a resolvable target for every bone and a core for each target model;
	 * any RuntimeException along the way means unusable.
	 */
	private static boolean usable(Strain strain) {
		try {
			MorphPlan plan = MorphPlan.of(strain);
			if (plan.target(Strain.Bone.BODY) == null) {
				return false;
			}

			for (Strain.Bone bone : Strain.Bone.values()) {
				MorphPlan.Target target = target(strain, plan, bone);
				if (target == null) {
					return false;
				}
				MorphCuboid.core(target.model());
			}
			return true;
		} catch (RuntimeException ignored) {
			return false;
		}
	}

	/**
	 * Merged bones blend toward their own slice of the shared surface rather than the whole core
	 * box.
	 */
	public static WolfMorph.Pose reshape(
			Strain strain,
			Strain.Bone bone,
			class_630 part,
			MorphCuboid.Core core,
			Matrix4f rootGoal,
			float progress
	) {
		if (!merged(strain, bone)) {
			if (builtIn(strain)) {
				return reshape(strain.id().method_12832(), bone, part, core, rootGoal, progress);
			}
			return reshapeBox(part, core, rootGoal, core.box(),
					customPhase(strain, bone, progress), progress);
		}

		float t = builtIn(strain)
				? TransformationProgress.dimensions(strain.id().method_12832(), progress)
				: customPhase(strain, bone, progress);
		return reshapeBox(part, core, rootGoal, surface(strain, bone, core).box(), t, progress);
	}

	/**
	 * Staggers custom bones: the window opens at 0.04 + 0.06·spreadIndex, so index 2 starts at
	 * 0.16 of overall progress.
	 */
	public static float customPhase(Strain strain, Strain.Bone bone, float progress) {
		return MorphSequence.window(
				Infection.overall(progress),
				0.04F + 0.06F * strain.spreadIndex(bone),
				1.0F
		);
	}

	public static WolfMorph.Pose reshape(
			String strain,
			Strain.Bone bone,
			class_630 part,
			MorphCuboid.Core core,
			Matrix4f rootGoal,
			float progress
	) {
		if (strain.equals("wolf")) {
			return WolfMorph.reshape(bone, part, core, rootGoal, progress);
		}

		float t = MorphSequence.bone(strain, bone, Infection.overall(progress));
		return reshapeBox(part, core, rootGoal, core.box(), t, progress);
	}

	/**
	 * Single-stage blend by t from the part's current pivot, rotation and box, so calling it twice
	 * on one part blends from the already-moved state.
	 */
	public static WolfMorph.Pose reshapeBox(
			class_630 part,
			MorphCuboid.Core core,
			Matrix4f rootGoal,
			Box destination,
			float t,
			float progress
	) {
		Matrix4f goal = new Matrix4f(rootGoal).mul(core.relative());
		Vector3f pivot = new Vector3f(
				part.field_3657,
				part.field_3656,
				part.field_3655
		).lerp(Poses.pivot(goal), t);
		Poses.setRotation(
				part,
				Poses.rotation(part).slerp(Poses.rotation(goal), t)
		);
		Box original = Box.of(part);
		Box shape = original.lerp(destination.times(Poses.scale(goal)), t);
		Box.Fit fit = original.fit(shape);
		part.field_37938 = fit.scale().x;
		part.field_37939 = fit.scale().y;
		part.field_37940 = fit.scale().z;
		Vector3f position = BodyMorph.rotate(part, fit.offset()).add(pivot);
		part.method_2851(position.x, position.y, position.z);
		return new WolfMorph.Pose(
				pivot,
				shape,
				MorphSequence.window(Infection.overall(progress), 0.10F, 1.0F)
		);
	}

	/**
	 * Order: the bone's own target, then the body target for absorbed bones or any non-body bone
	 * of a custom strain, then for a blaze body the grown part named part0, else null.
	 */
	public static MorphPlan.Target target(
			Strain strain,
			MorphPlan plan,
			Strain.Bone bone
	) {
		MorphPlan.Target target = plan.target(bone);
		if (target != null) {
			return target;
		}
		if (bone != Strain.Bone.BODY && strain.body().absorb().contains(bone)) {
			return plan.target(Strain.Bone.BODY);
		}
		if (bone != Strain.Bone.BODY && !builtIn(strain)) {
			return plan.target(Strain.Bone.BODY);
		}
		if (bone == Strain.Bone.BODY
				&& strain.id().method_12832().equals("blaze")) {
			return plan.grown().stream()
					.filter(t -> t.part().part().equals("part0"))
					.findFirst()
					.orElse(null);
		}
		return null;
	}

	/**
	 * Custom strains merge when two or more bones share one model instance; built-ins merge
	 * absorbed bones, plus the body when anything is absorbed, since && binds before ||.
	 */
	public static boolean merged(Strain strain, Strain.Bone bone) {
		if (!builtIn(strain)) {
			return sharers(strain, bone).size() > 1;
		}
		return strain.body().absorb().contains(bone)
				|| bone == Strain.Bone.BODY
				&& !strain.body().absorb().isEmpty();
	}

	/**
	 * Includes the bone itself, in Bone declaration order, comparing models with ==; empty when
	 * the bone has no target. Rebuilds the plan on every call.
	 */
	public static List<Strain.Bone> sharers(
			Strain strain,
			Strain.Bone bone
	) {
		MorphPlan plan = MorphPlan.of(strain);
		MorphPlan.Target own = target(strain, plan, bone);
		List<Strain.Bone> result = new ArrayList<>();
		if (own == null) {
			return result;
		}

		for (Strain.Bone other : Strain.Bone.values()) {
			MorphPlan.Target target = target(strain, plan, other);
			if (target != null && target.model() == own.model()) {
				result.add(other);
			}
		}
		return result;
	}

	/**
	 * One bone per shared group: BODY if present, otherwise the first sharer.
	 */
	public static boolean carrier(Strain strain, Strain.Bone bone) {
		if (builtIn(strain)) {
			return bone == Strain.Bone.BODY;
		}
		List<Strain.Bone> group = sharers(strain, bone);
		return group.contains(Strain.Bone.BODY)
				? bone == Strain.Bone.BODY
				: !group.isEmpty() && group.getFirst() == bone;
	}

	public static MorphCuboid.Surface surface(
			Strain strain,
			Strain.Bone bone,
			MorphCuboid.Core core
	) {
		if (!builtIn(strain)) {
			List<Strain.Bone> group = sharers(strain, bone);
			return MorphCuboid.surface(
					core.cube(),
					group.size() > 1
							? share(core.box(), bone, group)
							: core.box()
			);
		}

		MorphCuboid.Surface surface = MorphCuboid.surface(
				core.cube(),
				partition(core.box(), bone, strain.body().absorb().size())
		);
		// Phantom arm surfaces are counter-rotated by the inverse of the alignment CompactMorph
		// adds to the arm's rotation.
		if (strain.id().method_12832().equals("phantom")
				&& (bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.LEFT_ARM)) {
			return MorphCuboid.rotate(
					surface,
					CompactMorph.alignment(
							strain.id().method_12832(),
							bone,
							core.box()
					).conjugate()
			);
		}
		return surface;
	}

	/**
	 * Only absorb counts 2 and 5 split the core; the length axis is y unless z is longer, and the
	 * remaining one of y and z is the height axis.
	 */
	public static Box partition(Box whole, Strain.Bone bone, int absorbed) {
		if (absorbed != 5 && absorbed != 2) {
			return whole;
		}
		if (bone != Strain.Bone.BODY && bone != Strain.Bone.HEAD
				&& bone != Strain.Bone.RIGHT_ARM && bone != Strain.Bone.LEFT_ARM
				&& bone != Strain.Bone.RIGHT_LEG && bone != Strain.Bone.LEFT_LEG) {
			return whole;
		}

		int length = whole.size().y >= whole.size().z ? 1 : 2;
		int height = length == 1 ? 2 : 1;
		float low = length == 1 ? whole.minY() : whole.minZ();
		float high = length == 1 ? whole.maxY() : whole.maxZ();
		// Two absorbed: body keeps the first 70% of the length and the legs halve the rest on x,
		// so length 0..10 gives body 0..7, legs 7..10.
		if (absorbed == 2) {
			if (bone != Strain.Bone.BODY && bone != Strain.Bone.RIGHT_LEG
					&& bone != Strain.Bone.LEFT_LEG) {
				return whole;
			}
			float split = low + (high - low) * 0.70F;
			if (bone == Strain.Bone.BODY) {
				return slice(whole, length, low, split);
			}
			return half(slice(whole, length, split, high),
					bone == Strain.Bone.RIGHT_LEG);
		}

		// Five absorbed: head takes the first quarter; the back is split across height into body
		// and underside, with arms before legs along the length. Length 0..16 gives head 0..4,
		// arms 4..10, legs 10..16.
		float front = low + (high - low) * 0.25F;
		if (bone == Strain.Bone.HEAD) {
			return slice(whole, length, low, front);
		}

		Box back = slice(whole, length, front, high);
		float bottom = height == 1 ? whole.minY() : whole.minZ();
		float top = height == 1 ? whole.maxY() : whole.maxZ();
		float middle = (bottom + top) * 0.5F;
		if (bone == Strain.Bone.BODY) {
			return slice(back, height, bottom, middle);
		}

		Box underside = slice(back, height, middle, top);
		float rear = (front + high) * 0.5F;
		boolean arm = bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.LEFT_ARM;
		return half(
				slice(underside, length, arm ? front : rear, arm ? rear : high),
				bone == Strain.Bone.RIGHT_ARM || bone == Strain.Bone.RIGHT_LEG
		);
	}

	/**
	 * Equal slots along the length, ordered head, arms, body, legs, skipping absent bones; a
	 * paired slot is halved on x. Head, body and both legs over y 0..12 give head 0..4, body 4..8,
	 * legs 8..12.
	 */
	public static Box share(
			Box whole,
			Strain.Bone bone,
			List<Strain.Bone> group
	) {
		List<List<Strain.Bone>> slots = new ArrayList<>();
		addSlot(slots, group, Strain.Bone.HEAD);
		addSlot(slots, group, Strain.Bone.RIGHT_ARM,
				Strain.Bone.LEFT_ARM);
		addSlot(slots, group, Strain.Bone.BODY);
		addSlot(slots, group, Strain.Bone.RIGHT_LEG,
				Strain.Bone.LEFT_LEG);

		int axis = whole.size().y >= whole.size().z ? 1 : 2;
		float low = axis == 1 ? whole.minY() : whole.minZ();
		float high = axis == 1 ? whole.maxY() : whole.maxZ();
		for (int i = 0; i < slots.size(); i++) {
			List<Strain.Bone> slot = slots.get(i);
			if (!slot.contains(bone)) {
				continue;
			}
			Box piece = slice(
					whole,
					axis,
					low + (high - low) * i / slots.size(),
					low + (high - low) * (i + 1) / slots.size()
			);
			if (slot.size() < 2) {
				return piece;
			}
			return half(
					piece,
					bone == Strain.Bone.RIGHT_ARM
							|| bone == Strain.Bone.RIGHT_LEG
			);
		}
		return whole;
	}

	private static void addSlot(
			List<List<Strain.Bone>> slots,
			List<Strain.Bone> group,
			Strain.Bone... bones
	) {
		List<Strain.Bone> slot = new ArrayList<>();
		for (Strain.Bone bone : bones) {
			if (group.contains(bone)) {
				slot.add(bone);
			}
		}
		if (!slot.isEmpty()) {
			slots.add(slot);
		}
	}

	/**
	 * Right bones take the minX half, left bones the maxX half.
	 */
	private static Box half(Box b, boolean right) {
		float middle = (b.minX() + b.maxX()) * 0.5F;
		return new Box(
				right ? b.minX() : middle,
				b.minY(),
				b.minZ(),
				right ? middle : b.maxX(),
				b.maxY(),
				b.maxZ()
		);
	}

	/**
	 * Axis 1 cuts along y; any other value cuts along z.
	 */
	private static Box slice(Box b, int axis, float from, float to) {
		return axis == 1
				? new Box(b.minX(), from, b.minZ(), b.maxX(), to, b.maxZ())
				: new Box(b.minX(), b.minY(), from, b.maxX(), b.maxY(), to);
	}
}

/*
 * Derives per-vertex geometry from model cuboids and reshapes it to fit other boxes. Vertices are
 * captured once per cuboid by rendering it with an identity pose into a recording consumer, then
 * cached weakly; coordinates come out in sixteenths of the cuboid's own bounds units, so
 * comparisons multiply by 16. The core lookup picks one representative cuboid per root part.
 * Surfaces remap a cuboid's 24 vertices into a smaller piece with cropped texture coordinates, and
 * can then be rotated as a unit.
 */
package net.melrenex.mutagen.client.body;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.melrenex.mutagen.mixin.client.ModelPartAccessor;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class MorphCuboid {

	public record Vertex(float x, float y, float z, float u, float v, float nx, float ny, float nz) {
	}

	public record Surface(Box box, List<Vertex> vertices, Box whole) {
		/**
		 * True when the face starting at vertex face*4 lies on the outer bound of the whole box:
		 * the normal's dominant axis picks the plane coordinate and the min or max side, compared
		 * within 0.0001 pixel units.
		 */
		public boolean outer(int face) {
			Vertex v = vertices.get(face * 4);
			float plane;
			float boundary;

			if (Math.abs(v.nx) > .5f) {
				plane = v.x * 16f;
				boundary = v.nx > 0 ? whole.maxX() : whole.minX();
			} else if (Math.abs(v.ny) > .5f) {
				plane = v.y * 16f;
				boundary = v.ny > 0 ? whole.maxY() : whole.minY();
			} else {
				plane = v.z * 16f;
				boundary = v.nz > 0 ? whole.maxZ() : whole.minZ();
			}

			return Math.abs(plane - boundary) < .0001f;
		}
	}

	/**
	 * Path lists the child parts from the root down to the part owning the cube, empty when the
	 * root owns it; relative composes their poses in that order.
	 */
	public record Core(class_630.class_628 cube, List<class_630> path) {
		public Box box() {
			return MorphCuboid.bounds(cube);
		}

		public Matrix4f relative() {
			Matrix4f m = new Matrix4f();
			for (class_630 part : path)
				Poses.apply(m, part);
			return m;
		}
	}

	/**
	 * Weak keys let entries drop once a cuboid or part is no longer referenced elsewhere.
	 */
	private static final Map<class_630.class_628, List<Vertex>> VERTICES = new WeakHashMap<>();
	private static final Map<class_630, Core> CORES = new WeakHashMap<>();

	private MorphCuboid() {}

	public static Box bounds(class_630.class_628 cube) {
		return new Box(cube.field_3645, cube.field_3644, cube.field_3643, cube.field_3648, cube.field_3647, cube.field_3646);
	}

	/**
	 * Cached per root. Only the root's own cubes are used when it has any; otherwise the whole
	 * subtree is searched. Inflated cubes are dropped unless every candidate is inflated, and the
	 * largest volume wins. A subtree with no cubes makes orElseThrow fail.
	 */
	public static Core core(class_630 root) {
		Core cached = CORES.get(root);
		if (cached != null)
			return cached;

		List<Core> cubes = new ArrayList<>();
		for (class_630.class_628 cube : ((ModelPartAccessor) root).mutagen$getCubes())
			cubes.add(new Core(cube, List.of()));
		if (cubes.isEmpty())
			collect(root, List.of(), cubes);

		List<Core> solid = cubes.stream().filter(c -> !inflated(c.cube())).toList();
		if (!solid.isEmpty())
			cubes = new ArrayList<>(solid);

		Core result = cubes.stream()
				.max(Comparator.comparingDouble(c -> {
					Vector3f size = c.box().size();
					return size.x * size.y * size.z;
				}))
				.orElseThrow();
		CORES.put(root, result);
		return result;
	}

	/**
	 * Any captured vertex more than 0.01 pixel units outside the declared bounds marks the cube as
	 * rendered larger than its box.
	 */
	private static boolean inflated(class_630.class_628 cube) {
		for (Vertex vertex : vertices(cube)) {
			float x = vertex.x() * 16, y = vertex.y() * 16, z = vertex.z() * 16;
			if (x < cube.field_3645 - .01f || x > cube.field_3648 + .01f || y < cube.field_3644 - .01f || y > cube.field_3647 + .01f
					|| z < cube.field_3643 - .01f || z > cube.field_3646 + .01f)
				return true;
		}
		return false;
	}

	/**
	 * Depth-first; each child gets its own immutable copy of the path so siblings never share a
	 * list.
	 */
	private static void collect(class_630 part, List<class_630> path, List<Core> cubes) {
		ModelPartAccessor access = (ModelPartAccessor) part;

		for (class_630.class_628 cube : access.mutagen$getCubes())
			cubes.add(new Core(cube, path));

		for (class_630 child : access.mutagen$getChildren().values()) {
			List<class_630> next = new ArrayList<>(path);
			next.add(child);
			collect(child, List.copyOf(next), cubes);
		}
	}

	public static List<Vertex> vertices(class_630.class_628 cube) {
		return VERTICES.computeIfAbsent(cube, key -> {
			Capture capture = new Capture();
			// The final arguments are passed as plain ints; Capture ignores them, so only
			// position, texture and normal matter.
			key.method_32089(new class_4587().method_23760(), capture, 0, 0, -1);
			return List.copyOf(capture.vertices);
		});
	}

	/**
	 * Linear per-axis remap from target into shape. Example: target X 0 to 4, shape X 2 to 10,
	 * corner at pixel x 1 gives 2 + 8 * 1 / 4 = 4.
	 */
	public static Vector3f position(Box target, Box shape, Vertex corner) {
		return new Vector3f(
				shape.minX() + (shape.maxX() - shape.minX()) * (corner.x * 16 - target.minX()) / (target.maxX() - target.minX()),
				shape.minY() + (shape.maxY() - shape.minY()) * (corner.y * 16 - target.minY()) / (target.maxY() - target.minY()),
				shape.minZ() + (shape.maxZ() - shape.minZ()) * (corner.z * 16 - target.minZ()) / (target.maxZ() - target.minZ()));
	}

	public static Vertex match(class_630.class_628 source, class_630.class_628 target, Vertex corner) {
		return match(source, bounds(target), corner);
	}

	/**
	 * Both the corner and each source vertex are normalized to 0 to 1 within their own boxes. A
	 * normal differing by 2 on one axis adds 20, which outweighs the squared distance of at most 3
	 * inside the unit box.
	 */
	public static Vertex match(class_630.class_628 source, Box target, Vertex corner) {
		Box a = bounds(source), b = target;
		float x = (corner.x * 16 - b.minX()) / (b.maxX() - b.minX());
		float y = (corner.y * 16 - b.minY()) / (b.maxY() - b.minY());
		float z = (corner.z * 16 - b.minZ()) / (b.maxZ() - b.minZ());

		// Nearest vertex in normalized box space; differing normals are heavily penalized
		return vertices(source).stream()
				.min(Comparator.comparingDouble(v -> {
					float dx = (v.x * 16 - a.minX()) / (a.maxX() - a.minX()) - x;
					float dy = (v.y * 16 - a.minY()) / (a.maxY() - a.minY()) - y;
					float dz = (v.z * 16 - a.minZ()) / (a.maxZ() - a.minZ()) - z;
					return dx * dx + dy * dy + dz * dz + 10f * (Math.abs(v.nx - corner.nx) + Math.abs(v.ny - corner.ny) + Math.abs(v.nz - corner.nz));
				}))
				.orElseThrow();
	}

	public static Surface surface(class_630.class_628 cube, Box piece) {
		Box whole = bounds(cube);
		List<Vertex> source = vertices(cube);
		List<Vertex> result = new ArrayList<>(24);

		// Assumes four vertices per face, with vertex 0 as origin and vertices 1 and 3 spanning
		// the two edges.
		for (int face = 0; face < 6; face++) {
			Vertex a = source.get(face * 4);
			Vertex b = source.get(face * 4 + 1);
			Vertex d = source.get(face * 4 + 3);
			Vector3f origin = new Vector3f(a.x, a.y, a.z);
			Vector3f du = new Vector3f(b.x - a.x, b.y - a.y, b.z - a.z);
			Vector3f dv = new Vector3f(d.x - a.x, d.y - a.y, d.z - a.z);

			for (int k = 0; k < 4; k++) {
				Vertex corner = source.get(face * 4 + k);
				Vector3f position = position(whole, piece, corner).div(16f);
				Vector3f delta = new Vector3f(position).sub(origin);
				// Projecting onto each edge gives a fraction along it. A piece covering half the
				// face along du yields 0.5, so texture u lands halfway, cropping rather than
				// stretching the texture.
				float u = delta.dot(du) / du.lengthSquared();
				float v = delta.dot(dv) / dv.lengthSquared();

				result.add(new Vertex(position.x, position.y, position.z,
						a.u + (b.u - a.u) * u + (d.u - a.u) * v,
						a.v + (b.v - a.v) * u + (d.v - a.v) * v,
						corner.nx, corner.ny, corner.nz));
			}
		}

		return new Surface(piece, List.copyOf(result), whole);
	}

	public static Surface rotate(Surface surface, Quaternionf rotation) {
		List<Vertex> result = new ArrayList<>(surface.vertices.size());
		for (Vertex vertex : surface.vertices) {
			Vector3f point = rotation.transform(new Vector3f(vertex.x, vertex.y, vertex.z));
			Vector3f normal = rotation.transform(new Vector3f(vertex.nx, vertex.ny, vertex.nz));
			result.add(new Vertex(point.x, point.y, point.z, vertex.u, vertex.v, normal.x, normal.y, normal.z));
		}
		// Normals are rotated along with positions, and both boxes are rotated, so outer still
		// compares consistently.
		return new Surface(surface.box.rotated(rotation), List.copyOf(result), surface.whole.rotated(rotation));
	}

	// Records the position, texture coordinates and normal of each vertex a cuboid emits
	private static final class Capture implements class_4588 {
		final List<Vertex> vertices = new ArrayList<>();
		float x, y, z, u, v;

		public class_4588 method_22912(float x, float y, float z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public class_4588 method_1336(int r, int g, int b, int a) {
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			this.u = u;
			this.v = v;
			return this;
		}

		public class_4588 method_60796(int u, int v) {
			return this;
		}

		public class_4588 method_22921(int u, int v) {
			return this;
		}

		/**
		 * Appends a vertex only on this call, so position and texture must be set before it for
		 * each vertex.
		 */
		public class_4588 method_22914(float x, float y, float z) {
			vertices.add(new Vertex(this.x, this.y, this.z, u, v, x, y, z));
			return this;
		}
	}
}

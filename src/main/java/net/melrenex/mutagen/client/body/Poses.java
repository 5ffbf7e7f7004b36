/*
 * Moves part poses between Euler-angle fields and JOML rotations and matrices. rotation and
 * setRotation convert angles to and from a quaternion in Z-Y-X order, apply folds a part's pivot,
 * rotation and scale into a matrix, and place writes a matrix back into a part. Pivots are kept in
 * sixteenths, so apply divides by 16 and pivot multiplies by 16.
 */
package net.melrenex.mutagen.client.body;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_630;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Conversions between vanilla Euler poses and matrices for the whole morph pipeline. */
@Environment(EnvType.CLIENT)
public final class Poses {
	private Poses() {}

	public static Quaternionf rotation(class_630 part) {
		return new Quaternionf().rotationZYX(part.field_3674, part.field_3675, part.field_3654);
	}

	public static Vector3f euler(Quaternionf rotation) {
		Matrix3f matrix = new Matrix3f().set(rotation);
		// The clamp keeps asin defined when rounding pushes the matrix entry slightly past ±1.
		float y = (float) Math.asin(Math.max(-1, Math.min(1, -matrix.m02)));
		float x = (float) Math.atan2(matrix.m12, matrix.m22);
		float z = (float) Math.atan2(matrix.m01, matrix.m00);
		return new Vector3f(x, y, z);
	}

	public static void setRotation(class_630 part, Quaternionf rotation) {
		Vector3f e = euler(rotation);
		part.field_3654 = e.x;
		part.field_3675 = e.y;
		part.field_3674 = e.z;
	}

	public static Matrix4f apply(Matrix4f matrix, class_630 part) {
		return matrix.translate(part.field_3657 / 16, part.field_3656 / 16, part.field_3655 / 16)
				.rotate(rotation(part))
				.scale(part.field_37938, part.field_37939, part.field_37940);
	}

	public static Vector3f pivot(Matrix4f matrix) {
		return matrix.getTranslation(new Vector3f()).mul(16F);
	}

	public static Quaternionf rotation(Matrix4f matrix) {
		return matrix.getUnnormalizedRotation(new Quaternionf()).normalize();
	}

	/**
	 * Reads only the x scale, so place writes one uniform scale to all three axes.
	 */
	public static float scale(Matrix4f matrix) {
		return matrix.getScale(new Vector3f()).x;
	}

	public static void place(class_630 part, Matrix4f matrix, float extraScale) {
		Vector3f pivot = pivot(matrix);
		part.field_3657 = pivot.x;
		part.field_3656 = pivot.y;
		part.field_3655 = pivot.z;
		setRotation(part, rotation(matrix));
		float scale = scale(matrix) * extraScale;
		part.field_37938 = scale;
		part.field_37939 = scale;
		part.field_37940 = scale;
	}
}

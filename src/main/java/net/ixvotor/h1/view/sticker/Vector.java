/*
 * PointF subclass that gives the signed angle in degrees from v1's direction to v2's. For example,
 * (1,0) to (0,1) gives 90; results are not wrapped and can approach ±360.
 */
package net.ixvotor.h1.view.sticker;

import android.graphics.PointF;

public final class Vector extends PointF {
	public Vector() {
		super();
	}

	public Vector(float x, float y) {
		super(x, y);
	}

	public static float angleBetween(final Vector v1, final Vector v2) {
		// Normalizes both arguments in place, so the caller's vectors change.
		v1.normalize();
		v2.normalize();
		final double angle1 = Math.atan2(v1.y, v1.x);
		final double angle2 = Math.atan2(v2.y, v2.x);
		return (float) ((180 / Math.PI) * (angle2 - angle1));
	}

	private void normalize() {
		final float magnitude = (float) Math.sqrt(this.x * this.x + this.y * this.y);
		this.x /= magnitude;
		this.y /= magnitude;
	}
}

/*
 * A 2D float vector. Every operation is static, returns a new GPoint and leaves its inputs
 * unchanged, and each has an overload that takes raw x and y components instead of points.
 */
package com.ty.common;

public class GPoint {
	float x;
	float y;

	public GPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static GPoint sub(GPoint a, GPoint b) {
		return new GPoint(a.x - b.x, a.y - b.y);
	}

	public static GPoint sub(float ax, float ay, float bx, float by) {
		return new GPoint(ax - bx, ay - by);
	}

	public static GPoint add(GPoint a, GPoint b) {
		return new GPoint(a.x + b.x, a.y + b.y);
	}

	public static GPoint add(float ax, float ay, float bx, float by) {
		return new GPoint(ax + bx, ay + by);
	}

	public static GPoint Normalize(GPoint vec) {
		// For a zero vector, 1.0 / 0 gives infinity and 0 times infinity gives NaN, so both
		// components become NaN.
		return mult(vec, (float) (1.0 / length(vec)));
	}

	public static GPoint Normalize(float vx, float vy) {
		return mult(vx, vy, (float) (1.0 / length(vx, vy)));
	}

	public static GPoint mult(GPoint v, float s) {
		return new GPoint(v.x * s, v.y * s);
	}

	public static GPoint mult(float vx, float vy, float s) {
		return new GPoint(vx * s, vy * s);
	}

	public static float length(GPoint vec) {
		// dot(v) is the squared length, so (3, 4) gives sqrt(25) = 5.
		return (float) Math.sqrt(GPoint.dot(vec));
	}

	public static float length(float vx, float vy) {
		return (float) Math.sqrt(vx * vx + vy * vy);
	}

	public static float distance(GPoint a, GPoint b) {
		// The distance is the length of the difference vector: (1, 1) to (4, 5) gives length(-3,
		// -4) = 5.
		return length(a.x - b.x, a.y - b.y);
	}

	public static float distance(float ax, float ay, float bx, float by) {
		return length(ax - bx, ay - by);
	}

	public static float dot(GPoint v) {
		return v.x * v.x + v.y * v.y;
	}

}

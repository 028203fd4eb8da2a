// Stand-in for Minecraft 1.20.6 Mth.
package net.minecraft.util;

public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = PI / 180.0F;
	public static final float RAD_TO_DEG = 180.0F / PI;
	/**
	 * Exact Math values here; Minecraft's sin and cos read a lookup table, so results can differ
	 * slightly.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static float sqrt(float value) { return (float) Math.sqrt(value); }
	public static int floor(double value) { return (int) Math.floor(value); }
	public static int ceil(double value) { return (int) Math.ceil(value); }
	public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
	public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
	public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
	public static float rotLerp(float delta, float start, float end) { return start + delta * wrapDegrees(end - start); }

	public static float wrapDegrees(float degrees) {
		float wrapped = degrees % 360.0F;
		return wrapped >= 180.0F ? wrapped - 360.0F : wrapped < -180.0F ? wrapped + 360.0F : wrapped;
	}
}

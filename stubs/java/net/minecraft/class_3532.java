// Stand-in for Minecraft: MathHelper.
package net.minecraft;

/**
 * Float clamping and linear interpolation.
 */
public final class class_3532 {
	private class_3532() {}

	public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}

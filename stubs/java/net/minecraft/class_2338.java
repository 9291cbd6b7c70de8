// Stand-in for Minecraft: BlockPos, an integer block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public static class_2338 ofFloored(class_243 v) {
		return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
	}

	public class_2338 method_10062() { return this; }
}

// Stand-in for Minecraft: DrawContext, the scaled screen and its matrices.
package net.minecraft;

public class class_332 {
	private final int width, height;
	private final class_4587 matrices = new class_4587();

	public class_332(int width, int height) { this.width = width; this.height = height; }

	public int method_51421() { return width; }
	public int method_51443() { return height; }
	public class_4587 method_51448() { return matrices; }
}

// Stand-in for Minecraft: CrossbowItem; a charged one carries the CHARGED_PROJECTILES component.
package net.minecraft;

public class class_1764 extends class_1792 {
	public class_1764() { useTime = 72000; }

	public static boolean method_7781(class_1799 stack) { return stack.method_57826(class_9334.CHARGED_PROJECTILES); }
}

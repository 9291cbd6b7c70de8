// Stand-in for Minecraft: ItemEntity, a dropped stack; it cannot be attacked.
package net.minecraft;

public class class_1542 extends class_1297 {
	public class_1542(class_1937 world) {
		super(world);
		width = height = 0.25f;
	}

	@Override public boolean method_5732() { return false; }
}

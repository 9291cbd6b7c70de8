// Stand-in for Minecraft: GameEvent (keyed by Identifier here).
package net.minecraft;

public final class class_5712 {
	public static final class_2960 field_28730 = class_2960.vanilla("shear");

	private class_5712() {}
}

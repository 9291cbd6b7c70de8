// Stand-in for Minecraft: DataComponentTypes (keyed by Identifier here).
package net.minecraft;

public final class class_9334 {
	public static final class_2960 field_50075 = class_2960.vanilla("food");
	public static final class_2960 CHARGED_PROJECTILES = class_2960.vanilla("charged_projectiles");

	private class_9334() {}
}

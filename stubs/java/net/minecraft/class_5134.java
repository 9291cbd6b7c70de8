// Stand-in for Minecraft: EntityAttributes (keyed by Identifier here).
package net.minecraft;

public final class class_5134 {
	public static final class_2960 field_23721 = class_2960.vanilla("generic.attack_damage");

	private class_5134() {}
}

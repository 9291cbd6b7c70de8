// Stand-in for Minecraft: DamageTypeTags (keyed by Identifier here).
package net.minecraft;

public final class class_8103 {
	public static final class_2960 field_43116 = class_2960.vanilla("bypasses_shield");

	private class_8103() {}
}

// Stand-in for Minecraft: GameOptions.
package net.minecraft;

public class class_315 {
	public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1668, 0, "key.categories.gameplay");
	public class_5498 perspective = class_5498.FIRST_PERSON;
	/**
	 * A plain int, unlike Minecraft's option object.
	 */
	public int fov = 70;

	public class_5498 method_31044() { return perspective; }
}

// Stand-in for Minecraft: SheepEntity, a shearable mob.
package net.minecraft;

public class class_1472 extends class_1309 implements class_5147 {
	public boolean sheared;

	public class_1472(class_1937 world) {
		super(world);
		width = 0.9f;
		height = 1.3f;
	}

	/**
	 * Minecraft also rules out baby sheep; this stub does not.
	 */
	@Override public boolean method_27072() { return method_5805() && !sheared; }

	@Override
	public void method_6636(class_3419 category) {
		world.method_8396(null, class_2338.ofFloored(pos()), class_2960.vanilla("entity.sheep.shear"), category, 1f, 1f);
		sheared = true;
	}
}

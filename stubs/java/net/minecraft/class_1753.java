// Stand-in for Minecraft: BowItem: drawn while used, shoots an arrow on release.
package net.minecraft;

public class class_1753 extends class_1792 {
	public class_1753() { useTime = 72000; }

	@Override
	public void onStoppedUsing(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		float pull = Math.min(1f, (useTime - remainingUseTicks) / 20f);
		if (pull >= 0.1f && user instanceof class_1657 player) shoot(world, player, new class_1665(world, user), pull * 3f);
	}
}

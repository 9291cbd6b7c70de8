// Stand-in for Minecraft: Item. An item with a use time starts being used on use (FOOD items take 32 ticks).
package net.minecraft;

import java.util.Set;

public class class_1792 {
	public final Set<class_2960> components;
	public int useTime;

	public class_1792(class_2960... components) {
		this.components = Set.of(components);
		useTime = this.components.contains(class_9334.field_50075) ? 32 : 0;
	}

	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (useTime == 0) return new class_1271<>(class_1269.field_5811, stack);
		user.setCurrentHand(hand);
		return new class_1271<>(class_1269.CONSUME, stack);
	}

	/** The use ran its full time: food is eaten. */
	public void finishUsing(class_1799 stack, class_1937 world, class_1309 user) {
		if (components.contains(class_9334.field_50075)) stack.count--;
	}

	public void onStoppedUsing(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

	/** Spawns the projectile on the server, flying along the user's look at the given speed. */
	protected void shoot(class_1937 world, class_1657 user, class_1676 projectile, float speed) {
		if (world.method_8608()) return;
		projectile.method_24919(user, user.method_36455(), user.method_36454(), 0f, speed, 1f);
		world.spawnEntity(projectile);
	}

	/** Throws one of the held stack (none is used up in creative). */
	protected class_1271<class_1799> toss(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		shoot(world, user, new class_1676(world, user), 1.5f);
		if (!user.method_7337()) stack.count--;
		return new class_1271<>(class_1269.SUCCESS, stack);
	}
}

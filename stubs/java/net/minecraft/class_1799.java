// Stand-in for Minecraft: ItemStack: an item, a count, damage and components.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1799 {
	public static final class_1799 EMPTY = new class_1799(new class_1792(), 0);

	private final class_1792 item;
	public int count, damage;
	public final Set<class_2960> components;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
		components = new HashSet<>(item.components);
	}

	public class_1799(class_1792 item) { this(item, 1); }

	public class_1792 method_7909() { return item; }
	public boolean isEmpty() { return count <= 0; }
	public boolean method_57826(class_2960 type) { return components.contains(type); }
	/**
	 * This stub only adds to the damage; Minecraft also skips stacks that cannot be damaged and
	 * breaks a stack that runs out.
	 */
	public void method_7970(int amount, class_1309 entity, class_1304 slot) { damage += amount; }

	public static boolean method_7984(class_1799 a, class_1799 b) { return a.item == b.item; }
}

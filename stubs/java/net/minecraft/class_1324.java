// Stand-in for Minecraft: EntityAttributeInstance, a base value and its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
	private final double base;
	private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

	public class_1324(double base) { this.base = base; }

	public void method_26835(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied: " + modifier.id());
	}

	public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

	public boolean hasModifier(class_2960 id) { return modifiers.containsKey(id); }

	/**
	 * Minecraft clamps the result to the attribute's range; this stub returns it unclamped.
	 */
	public double getValue() {
		double v = base;
		for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) v += m.value();
		double r = v;
		for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6330) r += v * m.value();
		for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) r *= 1 + m.value();
		return r;
	}
}

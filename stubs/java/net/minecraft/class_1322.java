// Stand-in for Minecraft: EntityAttributeModifier.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1323 operation) {
	/** ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL. */
	public enum class_1323 { field_6328, field_6330, field_6331 }
}

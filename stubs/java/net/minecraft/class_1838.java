// Stand-in for Minecraft: ItemUsageContext: who uses which hand's item on which block position.
package net.minecraft;

public record class_1838(class_1937 world, class_1657 player, class_1268 hand, class_2338 pos) {
	public class_1657 method_8036() { return player; }
}

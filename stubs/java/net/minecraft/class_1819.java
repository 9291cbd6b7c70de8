// Stand-in for Minecraft: ShieldItem: raised while used.
package net.minecraft;

public class class_1819 extends class_1792 {
	public class_1819() { useTime = 72000; }
}

// Stand-in for Minecraft: TridentItem: held ready while used.
package net.minecraft;

public class class_1835 extends class_1792 {
	public class_1835() { useTime = 72000; }
}

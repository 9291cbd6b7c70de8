// Stand-in for Minecraft: OtherClientPlayerEntity, another player as this client sees it.
package net.minecraft;

public class class_745 extends class_742 {
	public class_745(class_638 world, class_3222 source) { super(world, source); }
}

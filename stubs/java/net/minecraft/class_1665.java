// Stand-in for Minecraft: PersistentProjectileEntity (an arrow).
package net.minecraft;

public class class_1665 extends class_1676 {
	public byte pierceLevel;

	public class_1665(class_1937 world, class_1297 owner) { super(world, owner); }

	public byte method_7447() { return pierceLevel; }
}

// Stand-in for Minecraft: AbstractClientPlayerEntity, a client world's copy of a server player (same id).
package net.minecraft;

public abstract class class_742 extends class_1657 {
	protected class_742(class_638 world, class_3222 source) {
		super(world);
		id = source.method_5628();
		copyPositionFrom(source);
		world.entities.put(id, this);
	}
}

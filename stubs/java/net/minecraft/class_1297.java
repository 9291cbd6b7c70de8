// Stand-in for Minecraft: Entity, with an id, a position, a look and a box.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
	private static int nextId = 1;

	protected int id = nextId++;
	private final UUID uuid = UUID.randomUUID();
	protected class_1937 world;
	public double x, y, z;
	public float yaw, pitch, headYaw;
	/**
	 * Every entity gets these fixed defaults here; in Minecraft the box size and eye height come
	 * from each entity's type and pose.
	 */
	public float width = 0.6f, height = 1.8f, eyeHeight = 1.62f;
	public boolean removed;
	public class_1297 vehicle;

	public class_1297(class_1937 world) { this.world = world; }

	public int method_5628() { return id; }
	public UUID method_5667() { return uuid; }
	public class_1937 method_37908() { return world; }
	public MinecraftServer method_5682() { return world.server; }
	public float method_36454() { return yaw; }
	public float method_36455() { return pitch; }
	public float method_5791() { return headYaw; }
	public class_1297 method_5854() { return vehicle; }
	public boolean method_5805() { return !removed; }
	public boolean method_5732() { return true; }
	public boolean method_5863() { return false; }
	public boolean method_7325() { return false; }
	public class_243 pos() { return new class_243(x, y, z); }
	public class_243 method_33571() { return new class_243(x, y + eyeHeight, z); }
	public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

	public class_1297 at(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }

	public void look(float yaw, float pitch) { this.yaw = headYaw = yaw; this.pitch = pitch; }

	/** Takes another entity's position and look (a mirror, or the client's movement packet). */
	public void copyPositionFrom(class_1297 o) { at(o.x, o.y, o.z).look(o.yaw, o.pitch); }

	/** Turns the look by the mouse: 0.15 degrees per unit, pitch held within +-90. */
	public void method_5872(double dx, double dy) {
		look(yaw + (float) dx * 0.15f, class_3532.method_15363(pitch + (float) dy * 0.15f, -90f, 90f));
	}

	public void method_32875(class_2960 event, class_1297 emitter) { world.gameEvents.add(event); }

	public boolean damage(class_1282 source, float amount) { return false; }

	/**
	 * Does nothing here, whereas Minecraft's entity tick runs its base per-tick updates.
	 */
	public void tick() {}

	public void discard() {
		removed = true;
		world.entities.remove(id);
	}
}

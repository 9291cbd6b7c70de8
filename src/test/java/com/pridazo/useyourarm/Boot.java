package com.pridazo.useyourarm;

import com.pridazo.useyourarm.client.ArmController;
import com.pridazo.useyourarm.client.UseYourArmClient;

import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/** One singleplayer game for every test: the integrated server and its client, started through the loader. */
public final class Boot {
	public static final MinecraftServer SERVER = new MinecraftServer();
	/** The local player stands at the origin, looking along +z. */
	public static final class_310 CLIENT = new class_310(SERVER, 0.5, 64, 0.5);

	private Boot() {}

	public static class_746 player() { return CLIENT.field_1724; }

	public static class_3222 serverPlayer() { return CLIENT.connection.server.player; }

	/** Client ticks, each followed by a server tick. */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			CLIENT.tick();
			SERVER.tick();
		}
	}

	/** Holds or releases the arm key and the attack key, then ticks once. */
	public static void keys(boolean arm, boolean attack) {
		UseYourArmClient.armKey.setPressed(arm);
		CLIENT.field_1690.field_1886.setPressed(attack);
		tick(1);
	}

	/** A zombie with 20 health at the given position. */
	public static class_1642 zombie(double x, double y, double z) {
		class_1642 zombie = new class_1642(SERVER.world);
		zombie.at(x, y, z);
		SERVER.world.spawnEntity(zombie);
		return zombie;
	}

	public static class_2338 stone(int x, int y, int z) {
		class_2338 pos = new class_2338(x, y, z);
		SERVER.world.setBlockState(pos, class_2680.STONE);
		return pos;
	}

	/** Back to rest: keys up, arms eased home, the player back in place, nothing in the world but players. */
	public static void reset() {
		keys(false, false);
		for (int i = 0; i < 40 && (ArmController.yawOffset() != 0f || ArmController.pitchOffset() != 0f); i++) frame();
		player().at(0.5, 64, 0.5).look(0f, 0f);
		tick(12);
		SERVER.world.blocks.clear();
		SERVER.world.entityList().stream().filter(e -> !(e instanceof class_3222)).toList().forEach(e -> e.discard());
	}

	/** A frame some 50 ms after the last, so easing moves. */
	public static void frame() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		CLIENT.render(0.5f);
	}
}

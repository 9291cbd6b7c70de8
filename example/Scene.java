// Example: plays the host's part in one short singleplayer scene on the stand-in game and prints what the mod did.
// Run with the stand-in loader agent (see README), which applies the mod's mixins and calls its entrypoints.
import com.pridazo.useyourarm.ArmState;
import com.pridazo.useyourarm.client.ArmController;
import com.pridazo.useyourarm.client.UseYourArmClient;

import net.minecraft.class_1642;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Scene {
	private static final MinecraftServer SERVER = new MinecraftServer();
	/** Starting the client starts the game: the loader runs the mod's initializers. */
	private static final class_310 CLIENT = new class_310(SERVER, 0.5, 64, 0.5);

	public static void main(String[] args) throws InterruptedException {
		class_3222 player = CLIENT.connection.server.player;
		class_1642 zombie = new class_1642(SERVER.world);
		zombie.at(0.5, 64, 2.5);
		SERVER.world.spawnEntity(zombie);
		SERVER.world.setBlockState(new class_2338(2, 64, 0), class_2680.STONE);
		System.out.printf("A zombie stands 2 blocks in front (health %.2f), stone beside the player.%n", zombie.health);

		// Hold the arm key and draw the arm 20 degrees to the side, slowly, before holding attack.
		UseYourArmClient.armKey.setPressed(true);
		step();
		for (int i = 0; i < 4; i++) {
			CLIENT.moveMouse(-5 / 0.15, 0);
			step();
		}
		CLIENT.field_1690.field_1886.setPressed(true);
		step();
		ArmState.Pose pose = ArmState.get(player);
		System.out.printf("Server holds the pose: active=%s yaw=%.1f pitch=%.1f attacking=%s; camera yaw still %.1f%n",
				pose.active(), pose.yaw(), pose.pitch(), pose.attacking(), player.method_36454());

		// Throw the arm 40 degrees across the zombie within one tick.
		CLIENT.moveMouse(40 / 0.15, 0);
		step();
		System.out.printf("Strike: arm speed %.1f deg/tick, power %.2f, hand swung: %s%n",
				ArmController.speed(), ArmController.powerFor(ArmController.speed()), CLIENT.field_1724.swingingHand != null);
		step();
		System.out.printf("Zombie health after: %.2f%n", zombie.health);
	}

	/** One client tick, a frame, and the server tick that handles what the client sent. */
	private static void step() throws InterruptedException {
		CLIENT.tick();
		Thread.sleep(50);
		CLIENT.render(0.5f);
		SERVER.tick();
	}
}

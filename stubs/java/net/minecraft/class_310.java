// Stand-in for Minecraft: MinecraftClient, a singleplayer client joined to its integrated server.
// Starting it starts the game: the stand-in loader calls the mods' entrypoints.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	private static class_310 instance;

	public final class_315 field_1690 = new class_315();
	public final class_757 field_1773 = new class_757(this);
	public final class_329 inGameHud = new class_329();
	public final class_759 heldItemRenderer = new class_759();
	public final class_9779 tickCounter = new class_9779();
	public final class_332 hud = new class_332(480, 270);
	public final class_4587 matrices = new class_4587();
	/** The player models of the last frame, by entity id. */
	public final Map<Integer, class_572> models = new HashMap<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	public final class_638 world;
	public class_634 connection;
	public class_746 field_1724;
	public class_636 field_1761;
	public Object field_1755;
	public class_239 field_1765;
	public class_1297 field_1692;

	/** Starts the game and joins the server's world at the given position. */
	public class_310(MinecraftServer server, double x, double y, double z) {
		instance = this;
		Loader.start();
		world = new class_638(server.world);
		class_3244 handler = new class_3244(server, x, y, z);
		handler.channels.addAll(ClientPlayNetworking.RECEIVERS.keySet());
		connection = new class_634(this, handler);
		field_1724 = new class_746(world, handler.player);
		field_1761 = new class_636(connection);
	}

	public static class_310 method_1551() { return instance; }
	public class_1297 method_1560() { return field_1724; }

	/** Queues work for the client thread; it runs at the start of the next tick. */
	public void execute(Runnable task) { tasks.add(task); }

	/** The mouse moved: it turns the player's look, unless a screen is open. */
	public void moveMouse(double dx, double dy) {
		if (field_1724 != null && field_1755 == null) field_1724.method_5872(dx, dy);
	}

	/** A client tick: queued work, the player's tick and its movement sent to the server, then END_CLIENT_TICK. */
	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		if (field_1724 != null) {
			field_1724.tick();
			connection.server.player.copyPositionFrom(field_1724);
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** A frame: crosshair target, world render start, player models, first-person items, HUD. */
	public void render(float tickDelta) {
		tickCounter.tickDelta = tickDelta;
		field_1773.method_3190(tickDelta);
		WorldRenderEvents.START.invoker().onStart(new WorldRenderContext() {});
		if (field_1724 == null) return;
		boolean firstPerson = field_1690.method_31044().method_31034();
		models.clear();
		for (class_1297 e : world.entityList()) {
			if (e instanceof class_742 p && (p != field_1724 || !firstPerson)) {
				class_572 model = new class_572();
				model.method_2819(p, 0f, 0f, tickDelta, 0f, p.method_36455());
				models.put(p.method_5628(), model);
			}
		}
		heldItemRenderer.drawn.clear();
		if (firstPerson) {
			for (class_1268 hand : class_1268.values()) {
				heldItemRenderer.method_3228(field_1724, tickDelta, field_1724.method_36455(), hand, field_1724.swingProgress(hand),
						field_1724.method_5998(hand), heldItemRenderer.equipProgress, matrices, null, 15728880);
			}
		}
		inGameHud.method_1736(hud, tickCounter);
	}
}

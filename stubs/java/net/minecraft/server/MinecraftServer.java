// Stand-in for Minecraft: MinecraftServer (the integrated server) with one world.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
	private int ticks;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	public final class_3218 world = new class_3218(this);

	public int method_3780() { return ticks; }

	/** Queues work for the server thread; it runs at the start of the next tick. */
	public void execute(Runnable task) { tasks.add(task); }

	public void tick() {
		ticks++;
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		world.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}

// Stand-in for Fabric API: server play connection events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
	/**
	 * Registering a handler while these run throws ConcurrentModificationException here; Fabric's
	 * array-backed events allow it.
	 */
	public static final Event<Disconnect> DISCONNECT = new Event<>(hs -> (handler, server) -> hs.forEach(h -> h.onPlayDisconnect(handler, server)));

	private ServerPlayConnectionEvents() {}

	public interface Disconnect {
		void onPlayDisconnect(class_3244 handler, MinecraftServer server);
	}
}

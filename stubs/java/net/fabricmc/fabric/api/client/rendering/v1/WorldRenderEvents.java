// Stand-in for Fabric API: world render events.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	/**
	 * Registering during dispatch throws ConcurrentModificationException here, unlike Fabric's
	 * array-backed events.
	 */
	public static final Event<Start> START = new Event<>(hs -> context -> hs.forEach(h -> h.onStart(context)));

	private WorldRenderEvents() {}

	public interface Start {
		void onStart(WorldRenderContext context);
	}
}

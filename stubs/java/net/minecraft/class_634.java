// Stand-in for Minecraft: ClientPlayNetworkHandler, the local client's end of its connection.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
	public final class_310 client;
	public final class_3244 server;

	/**
	 * Links straight to the server's handler; Minecraft's talks over a network connection.
	 */
	public class_634(class_310 client, class_3244 server) {
		this.client = client;
		this.server = server;
		server.client = this;
	}

	void onPayload(class_8710 payload) { ClientPlayNetworking.receive(client, payload); }

	void onDisconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, client);
		client.connection = null;
		client.field_1724 = null;
	}
}

// Stand-in for Minecraft: ServerPlayNetworkHandler, one player's connection; payloads cross it as bytes.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629 {
	public final MinecraftServer server;
	public final class_3222 player;
	/** Ids the client side registered receivers for. */
	public final Set<class_2960> channels = new HashSet<>();
	/** What a plain connection (no client of this JVM) was sent. */
	public final List<class_8710> received = new ArrayList<>();
	/** The local client's end, or null for a plain connection. */
	public class_634 client;

	/** A player joins the server's world at the given position. */
	public class_3244(MinecraftServer server, double x, double y, double z) {
		this.server = server;
		player = new class_3222(server.world, this);
		player.at(x, y, z);
		server.world.spawnEntity(player);
	}

	@Override public class_3222 method_32311() { return player; }

	/** A payload from the client. */
	public void onPayload(class_8710 payload) { ServerPlayNetworking.receive(this, PayloadTypeRegistry.playC2S().transfer(payload)); }

	/** A payload to the client. */
	public void send(class_8710 payload) {
		class_8710 copy = PayloadTypeRegistry.playS2C().transfer(payload);
		if (client != null) client.onPayload(copy);
		else received.add(copy);
	}

	public void disconnect() {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, server);
		player.discard();
		if (client != null) client.onDisconnect();
	}
}

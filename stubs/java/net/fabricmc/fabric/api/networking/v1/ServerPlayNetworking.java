// Stand-in for Fabric API: the server's play payload receivers and sends.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player) {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.id(), handler) == null;
	}

	/** True where the player's client registered a receiver for the id. */
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) { return player.networkHandler.channels.contains(id.id()); }

	public static void send(class_3222 player, class_8710 payload) { player.networkHandler.send(payload); }

	/** Hands a payload that arrived on the connection to its receiver; one without a receiver is dropped. */
	@SuppressWarnings("unchecked")
	public static void receive(class_3244 handler, class_8710 payload) {
		PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (receiver != null) receiver.receive(payload, new Context(handler.server, handler.player));
	}
}

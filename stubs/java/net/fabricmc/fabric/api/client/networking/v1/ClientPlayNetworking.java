// Stand-in for Fabric API: the client's play payload receivers and sends.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client) {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.id(), handler) == null;
	}

	/** True while connected to a server that registered a receiver for the id. */
	public static boolean canSend(class_8710.class_9154<?> id) {
		return class_310.method_1551().connection != null && ServerPlayNetworking.RECEIVERS.containsKey(id.id());
	}

	public static void send(class_8710 payload) { class_310.method_1551().connection.server.onPayload(payload); }

	/** Hands a payload that arrived from the server to its receiver; one without a receiver is dropped. */
	@SuppressWarnings("unchecked")
	public static void receive(class_310 client, class_8710 payload) {
		PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (receiver != null) receiver.receive(payload, new Context(client));
	}
}

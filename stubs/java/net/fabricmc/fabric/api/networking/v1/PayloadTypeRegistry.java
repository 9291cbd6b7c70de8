// Stand-in for Fabric API: the payload types of one direction, with their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();

	public final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() { return C2S; }
	public static PayloadTypeRegistry playS2C() { return S2C; }

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload type already registered: " + id.id());
	}

	/** Sends the payload across as bytes: encoded and decoded by its registered codec. */
	@SuppressWarnings("unchecked")
	public <T extends class_8710> T transfer(T payload) {
		class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479().id());
		if (codec == null) throw new IllegalArgumentException("Unregistered payload type: " + payload.method_56479().id());
		// Each payload must fit this fixed 1024-byte buffer, and its codec must read back exactly
		// the bytes it wrote, or the transfer throws.
		ByteBuffer bytes = ByteBuffer.allocate(1024);
		codec.encode(new class_9129(bytes), payload);
		bytes.flip();
		T copy = codec.decode(new class_9129(bytes));
		if (bytes.hasRemaining()) throw new IllegalStateException(bytes.remaining() + " bytes left after reading " + payload.method_56479().id());
		return copy;
	}
}

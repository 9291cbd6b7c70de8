// Stand-in for Minecraft: PacketCodec, with the encoder and decoder shapes it is built from.
package net.minecraft;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	interface ValueFirstEncoder<B, V> {
		void encode(V value, B buf);
	}

	interface PacketDecoder<B, V> {
		V decode(B buf);
	}
}

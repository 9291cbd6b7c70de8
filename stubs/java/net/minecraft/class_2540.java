// Stand-in for Minecraft: PacketByteBuf over a byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
	protected final ByteBuffer buf;

	public class_2540(ByteBuffer buf) { this.buf = buf; }

	public class_2540 method_52964(boolean value) { buf.put((byte) (value ? 1 : 0)); return this; }
	public boolean readBoolean() { return buf.get() != 0; }
	public class_2540 method_52941(float value) { buf.putFloat(value); return this; }
	public float readFloat() { return buf.getFloat(); }
	/**
	 * This stub writes three ints, twelve bytes; Minecraft packs a position into one long.
	 */
	public class_2540 method_10807(class_2338 pos) { buf.putInt(pos.x()).putInt(pos.y()).putInt(pos.z()); return this; }
	public class_2338 method_10811() { return new class_2338(buf.getInt(), buf.getInt(), buf.getInt()); }

	/** Seven bits a byte, low bits first; the high bit says another byte follows. */
	public class_2540 method_10804(int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) buf.put((byte) (value & 0x7F | 0x80));
		buf.put((byte) value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.get();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
			if (shift >= 28) throw new IllegalStateException("VarInt too big");
		}
	}
}

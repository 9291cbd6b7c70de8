// Stand-in for Minecraft: RegistryByteBuf, the buffer play payloads are written to.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 extends class_2540 {
	public class_9129(ByteBuffer buf) { super(buf); }
}

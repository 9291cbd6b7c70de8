// Stand-in for Minecraft: ServerWorld; a tick advances time and ticks its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	public class_3218(MinecraftServer server) { super(server, new HashMap<>()); }

	public void tick() {
		time++;
		new ArrayList<>(entities.values()).forEach(class_1297::tick);
	}
}

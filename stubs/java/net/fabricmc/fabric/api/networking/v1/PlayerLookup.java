// Stand-in for Fabric API: the players that see an entity (every other player in its world here).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class PlayerLookup {
	private PlayerLookup() {}

	public static Collection<class_3222> tracking(class_1297 entity) {
		return entity.method_37908().entityList().stream()
				.filter(e -> e != entity && e instanceof class_3222).map(e -> (class_3222) e).toList();
	}
}

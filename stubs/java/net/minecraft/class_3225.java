// Stand-in for Minecraft: ServerPlayerInteractionManager: block breaking.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;

public class class_3225 {
	private final class_3222 player;

	public class_3225(class_3222 player) { this.player = player; }

	public boolean method_14266(class_2338 pos) {
		if (player.method_37908().method_8320(pos).method_26215()) return false;
		player.method_37908().setBlockState(pos, class_2680.AIR);
		return true;
	}

	/** The client started attacking a block: Fabric API's AttackBlockCallback decides first; creative or instant blocks break. */
	public void startBreaking(class_2338 pos, class_2350 direction) {
		class_1937 world = player.method_37908();
		if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, direction) != class_1269.field_5811) return;
		if (player.method_7337() || world.method_8320(pos).method_26165(player, world, pos) >= 1f) method_14266(pos);
	}
}

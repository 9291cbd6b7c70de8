// Stand-in for Minecraft: ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
	private final class_634 connection;

	public class_636(class_634 connection) { this.connection = connection; }

	/** Stops using the item here and tells the server to release it too. */
	public void method_2897(class_1657 player) {
		player.stopUsingItem();
		connection.server.player.stopUsingItem();
	}
}

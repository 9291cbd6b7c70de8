// Stand-in for Minecraft: InGameHud; records where the crosshair is drawn.
package net.minecraft;

import org.joml.Vector3f;

public class class_329 {
	public Vector3f crosshair;

	/** Draws the crosshair at the screen centre, through the current matrix. */
	public void method_1736(class_332 context, class_9779 tickCounter) {
		crosshair = context.method_51448().peek().transformPosition(new Vector3f(context.method_51421() / 2f, context.method_51443() / 2f, 0));
	}
}

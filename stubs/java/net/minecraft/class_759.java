// Stand-in for Minecraft: HeldItemRenderer; records each first-person item it would draw.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.joml.Matrix4f;

public class class_759 {
	public record Drawn(class_1799 item, Matrix4f matrix, float tickDelta, float swingProgress, float equipProgress) {}

	public final Map<class_1268, Drawn> drawn = new EnumMap<>(class_1268.class);
	/** How far the held items are lowered by a change of item (1 = out of view). */
	public float equipProgress;

	public void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress,
			class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
		matrices.method_22903();
		matrices.method_46416(hand == class_1268.field_5808 ? 0.5f : -0.5f, -0.5f - 0.6f * equipProgress, -0.7f);
		matrices.method_46416(0f, 0f, -0.4f * (float) Math.sin(swingProgress * Math.PI));
		drawn.put(hand, new Drawn(item, new Matrix4f(matrices.peek()), tickDelta, swingProgress, equipProgress));
		matrices.method_22909();
	}
}

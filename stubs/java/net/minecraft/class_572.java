// Stand-in for Minecraft: BipedEntityModel; the part angles it sets are what a frame would draw.
package net.minecraft;

public class class_572 {
	public final class_630 field_3398 = new class_630(), field_3401 = new class_630(), field_27433 = new class_630();

	/** Head follows the look; arms hang and swing with the limbs. */
	public void method_2819(class_1309 entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
		field_3398.field_3675 = (float) Math.toRadians(headYaw);
		field_3398.field_3654 = (float) Math.toRadians(headPitch);
		for (class_630 arm : new class_630[] {field_3401, field_27433}) {
			arm.field_3654 = (float) Math.cos(limbAngle) * limbDistance;
			arm.field_3675 = arm.field_3674 = 0f;
		}
	}
}

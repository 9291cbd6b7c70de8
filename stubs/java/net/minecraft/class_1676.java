// Stand-in for Minecraft: ProjectileEntity, flying with the velocity it was given.
package net.minecraft;

public class class_1676 extends class_1297 {
	public class_243 velocity = new class_243(0, 0, 0);

	public class_1676(class_1937 world, class_1297 owner) {
		super(world);
		width = height = 0.25f;
		class_243 eye = owner.method_33571();
		at(eye.field_1352, eye.field_1351 - 0.1, eye.field_1350);
	}

	/** Velocity along pitch and yaw at the given speed (roll and divergence left out). */
	public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
		velocity = class_243.method_1030(pitch, yaw).method_1021(speed);
	}
}

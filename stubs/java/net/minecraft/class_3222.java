// Stand-in for Minecraft: ServerPlayerEntity, joined through its connection.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3225 field_13974 = new class_3225(this);
	public final class_3244 networkHandler;

	public class_3222(class_3218 world, class_3244 networkHandler) {
		super(world);
		this.networkHandler = networkHandler;
	}

	public class_3218 method_51469() { return (class_3218) world; }
}

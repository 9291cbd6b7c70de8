// Stand-in for Minecraft: BrushItem: used on the block that its view ray hits.
package net.minecraft;

public class class_8162 extends class_1792 {
	public class_8162() { useTime = 200; }

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return new class_1271<>(class_1269.field_5811, user.method_5998(hand));
	}

	public class_1269 method_7884(class_1838 context) {
		class_1657 player = context.method_8036();
		if (player == null || method_49999(player).method_17783() != class_239.class_240.field_1332) return class_1269.field_5811;
		player.setCurrentHand(context.hand());
		return class_1269.CONSUME;
	}

	/**
	 * Casts against blocks only; Minecraft's also lets an entity in the way be hit.
	 */
	public class_239 method_49999(class_1657 user) {
		class_243 eye = user.method_33571();
		class_243 end = eye.method_1019(class_243.method_1030(user.method_36455(), user.method_36454()).method_1021(user.method_55754()));
		return user.method_37908().method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, user));
	}
}

// Stand-in for Minecraft: FishingRodItem: casts a hook, or reels the cast one in.
package net.minecraft;

public class class_1787 extends class_1792 {
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		if (user.field_7513 != null) {
			user.field_7513.discard();
			user.field_7513 = null;
		} else if (!world.method_8608()) {
			user.field_7513 = new class_1676(world, user);
			world.spawnEntity(user.field_7513);
		}
		user.method_6104(hand);
		return new class_1271<>(class_1269.SUCCESS, user.method_5998(hand));
	}
}

// Stand-in for Minecraft: ExperienceBottleItem, thrown on use.
package net.minecraft;

public class class_1779 extends class_1792 {
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return toss(world, user, hand);
	}
}

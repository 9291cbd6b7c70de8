// Stand-in for Minecraft: LivingEntity: health, attributes, hands, item use, swinging and shield blocking.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public float health = 20f;
	private final Map<class_2960, class_1324> attributes = new HashMap<>();
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	public class_1306 mainArm = class_1306.field_6183;
	protected class_1799 activeItem = class_1799.EMPTY;
	protected class_1268 activeHand = class_1268.field_5808;
	public int itemUseTimeLeft;
	public class_1268 swingingHand;
	public int swingTicks;
	/** Ticks since the last attack; attack strength grows with it. */
	protected int field_6273;

	public class_1309(class_1937 world) {
		super(world);
		attributes.put(class_5134.field_23721, new class_1324(1.0));
	}

	public class_1324 method_5996(class_2960 attribute) { return attributes.get(attribute); }
	public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.EMPTY); }
	public void setStackInHand(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
	public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
	public class_1306 method_6068() { return mainArm; }
	public class_1799 method_6030() { return activeItem; }
	public class_1268 method_6058() { return activeHand; }
	public boolean method_6115() { return !activeItem.isEmpty(); }
	public boolean method_6039() { return method_6115() && activeItem.method_7909() instanceof class_1819; }
	@Override public boolean method_5805() { return super.method_5805() && health > 0; }
	@Override public boolean method_5863() { return !removed; }

	public void method_6104(class_1268 hand) {
		swingingHand = hand;
		swingTicks = 0;
	}

	/** How far the swing of this hand has gone, 0 when it is not swinging. */
	public float swingProgress(class_1268 hand) { return hand == swingingHand ? swingTicks / 6f : 0f; }

	public void setCurrentHand(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.isEmpty() || method_6115()) return;
		activeItem = stack;
		activeHand = hand;
		itemUseTimeLeft = stack.method_7909().useTime;
	}

	public void stopUsingItem() {
		if (method_6115()) activeItem.method_7909().onStoppedUsing(activeItem, world, this, itemUseTimeLeft);
		activeItem = class_1799.EMPTY;
	}

	/** Counts the use down; at 0 the item's use finishes (a meal is eaten). */
	protected void method_6076() {
		if (!method_6115()) return;
		if (!class_1799.method_7984(method_5998(activeHand), activeItem)) {
			activeItem = class_1799.EMPTY;
		} else if (--itemUseTimeLeft == 0) {
			activeItem.method_7909().finishUsing(activeItem, world, this);
			activeItem = class_1799.EMPTY;
		}
	}

	/** A raised shield stops damage from in front, unless the damage bypasses shields or a piercing arrow carries it. */
	public boolean method_6061(class_1282 source) {
		class_243 from = source.method_5510();
		if (!method_6039() || source.method_48789(class_8103.field_43116) || from == null) return false;
		if (source.method_5526() instanceof class_1665 arrow && arrow.method_7447() > 0) return false;
		return from.method_1020(pos()).method_1026(class_243.method_1030(0f, headYaw)) > 0;
	}

	@Override
	public boolean damage(class_1282 source, float amount) {
		if (!method_5805() || method_6061(source)) return false;
		health -= amount;
		return true;
	}

	@Override
	public void tick() {
		field_6273++;
		if (swingingHand != null && ++swingTicks >= 6) swingingHand = null;
		method_6076();
	}
}

// Stand-in for Minecraft: PlayerEntity: game mode, reach and the attack.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_1657 extends class_1309 {
	public class_1676 field_7513;
	public boolean creative, spectator, allowModifyWorld = true;

	public class_1657(class_1937 world) { super(world); }

	@Override public boolean method_7325() { return spectator; }
	public boolean method_7337() { return creative; }
	public boolean method_7294() { return allowModifyWorld; }
	/**
	 * These ranges are fixed here; Minecraft reads both from the player's interaction range
	 * attributes.
	 */
	public double method_55754() { return 4.5; }
	public double method_55755() { return 3.0; }

	public boolean method_56093(class_2338 pos, double slack) {
		double r = method_55754() + slack;
		return new class_238(pos).squaredMagnitude(method_33571()) < r * r;
	}

	public boolean method_56094(class_1297 entity, double slack) {
		double r = method_55755() + slack;
		return entity.method_5829().squaredMagnitude(method_33571()) < r * r;
	}

	/** Fabric API's AttackEntityCallback decides first; on PASS the attack deals attack damage scaled by the charge. */
	public void method_7324(class_1297 target) {
		if (AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null) != class_1269.field_5811) return;
		if (!target.method_5732()) return;
		// This stub uses a fixed 5-tick recharge; Minecraft derives it from attack speed.
		float charge = Math.min(1f, (field_6273 + 0.5f) / 5f);
		float damage = (float) method_5996(class_5134.field_23721).getValue() * (0.2f + charge * charge * 0.8f);
		field_6273 = 0;
		target.damage(new class_1282(this, null), damage);
	}
}

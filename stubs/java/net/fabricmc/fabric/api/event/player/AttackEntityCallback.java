// Stand-in for Fabric API: fired before a player attacks an entity; the first result other than PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

public interface AttackEntityCallback {
	Event<AttackEntityCallback> EVENT = new Event<>(hs -> (player, world, hand, entity, hit) ->
			Event.firstNonPass(hs, h -> h.interact(player, world, hand, entity, hit)));

	class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, class_3966 hitResult);
}

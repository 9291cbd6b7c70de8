// Stand-in for Minecraft: ProjectileUtil, the entity ray cast.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
	private class_1675() {}

	/** Nearest entity in the box, matching the predicate, whose box the segment meets closer than maxDistSq. */
	public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box,
			Predicate<class_1297> predicate, double maxDistSq) {
		class_3966 best = null;
		for (class_1297 e : entity.method_37908().method_8333(entity, box, predicate)) {
			class_238 b = e.method_5829();
			Optional<class_243> hit = b.contains(min) ? Optional.of(min) : b.method_992(min, max);
			if (hit.isPresent() && min.method_1025(hit.get()) < maxDistSq) {
				maxDistSq = min.method_1025(hit.get());
				best = new class_3966(e, hit.get());
			}
		}
		return best;
	}
}

// Stand-in for Minecraft: DamageSource: the entity that dealt it, where it came from, its tags.
package net.minecraft;

import java.util.Set;

public class class_1282 {
	private final class_1297 source;
	private final class_243 position;
	private final Set<class_2960> tags;

	public class_1282(class_1297 source, class_243 position, class_2960... tags) {
		this.source = source;
		this.position = position;
		this.tags = Set.of(tags);
	}

	public class_1297 method_5526() { return source; }
	public class_243 method_5510() { return position != null ? position : source != null ? source.pos() : null; }
	public boolean method_48789(class_2960 tag) { return tags.contains(tag); }
}

// Stand-in for Minecraft: ClientWorld: the server world's blocks and entities, its players mirrored by id.
package net.minecraft;

import java.util.Collection;

public class class_638 extends class_1937 {
	private final class_3218 source;

	public class_638(class_3218 source) {
		super(null, source.blocks);
		this.source = source;
	}

	/** Server players appear as this client's player copies (made on first sight); other entities as they are. */
	@Override
	public Collection<class_1297> entityList() {
		return source.entityList().stream().map(e -> e instanceof class_3222 p
				? (entities.containsKey(p.method_5628()) ? entities.get(p.method_5628()) : new class_745(this, p)) : e).toList();
	}
}

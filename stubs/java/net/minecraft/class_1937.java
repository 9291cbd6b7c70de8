// Stand-in for Minecraft: World: blocks, entities by id, time, and what it shows (sounds, particles, cracks, game events).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	public final MinecraftServer server;
	public final Map<class_2338, class_2680> blocks;
	protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	protected long time;
	/** Blocks outside the border (|x| or |z| at or past it) cannot be changed by players. */
	public int border = 1000;
	/** Chunks (x >> 4, z >> 4) that are not loaded. */
	public final Set<List<Integer>> unloadedChunks = new HashSet<>();
	public final List<List<Object>> sounds = new ArrayList<>(), particles = new ArrayList<>();
	public final List<class_2960> gameEvents = new ArrayList<>();
	/** Crack overlays by breaker id: the position and the stage 0..9. */
	public final Map<Integer, List<Object>> cracks = new HashMap<>();

	protected class_1937(MinecraftServer server, Map<class_2338, class_2680> blocks) {
		this.server = server;
		this.blocks = blocks;
	}

	public boolean method_8608() { return server == null; }
	public long method_8510() { return time; }
	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
	public boolean method_22340(class_2338 pos) { return !unloadedChunks.contains(List.of(pos.x() >> 4, pos.z() >> 4)); }
	public boolean method_8505(class_1657 player, class_2338 pos) { return Math.abs(pos.x()) < border && Math.abs(pos.z()) < border; }

	public void setBlockState(class_2338 pos, class_2680 state) {
		if (state.method_26215()) blocks.remove(pos);
		else blocks.put(pos, state);
	}

	public Collection<class_1297> entityList() { return entities.values(); }

	public class_1297 method_8469(int id) {
		return entityList().stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
	}

	public void spawnEntity(class_1297 entity) { entities.put(entity.method_5628(), entity); }

	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		return entityList().stream().filter(e -> e != except && e.method_5829().intersects(box) && predicate.test(e)).toList();
	}

	/** The first block the segment meets (all blocks are full cubes), or a miss at its end. */
	public class_3965 method_17742(class_3959 context) {
		class_243 start = context.start(), end = context.end();
		class_3965 best = new class_3965(end, class_2338.ofFloored(end), true);
		double bestDistSq = Double.MAX_VALUE;
		for (class_2338 pos : blocks.keySet()) {
			Optional<class_243> hit = new class_238(pos).method_992(start, end);
			if (hit.isPresent() && start.method_1025(hit.get()) < bestDistSq) {
				bestDistSq = start.method_1025(hit.get());
				best = new class_3965(hit.get(), pos, false);
			}
		}
		return best;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_2960 sound, class_3419 category, float volume, float pitch) {
		sounds.add(List.of(sound, category, pos, volume, pitch));
	}

	public void method_8406(class_2390 effect, double x, double y, double z, double vx, double vy, double vz) {
		particles.add(List.of(effect, new class_243(x, y, z)));
	}

	/** Shows crack stage 0..9 for the breaker id at pos; any other stage removes its overlay. */
	public void method_8517(int breakerId, class_2338 pos, int stage) {
		if (stage < 0 || stage > 9) cracks.remove(breakerId);
		else cracks.put(breakerId, List.of(pos, stage));
	}
}

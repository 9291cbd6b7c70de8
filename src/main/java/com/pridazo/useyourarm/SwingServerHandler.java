package com.pridazo.useyourarm;

import com.pridazo.useyourarm.mixin.LivingEntityAccessor;
import com.pridazo.useyourarm.network.SwingHitPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1820;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5147;
import net.minecraft.class_5712;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side handling of swing-arm attacks and block breaking.
 *
 * Hit validation:
 *   - The player must be attacking with the arm (ArmState.isAttacking).
 *   - Entity and block targets must be within the player's interaction range
 *     plus REACH_SLACK.
 *   - At least MIN_TICKS_BETWEEN_HITS ticks between accepted hits.
 */
public final class SwingServerHandler {
	/** Minimum ticks between two accepted swing hits. */
	private static final int MIN_TICKS_BETWEEN_HITS = 4;
	/** Multiplier on the block's per-tick break delta for each swing hit, scaled by power. */
	private static final float BLOCK_TICKS_PER_FULL_SWING = 8.0f;
	/** Ticks without a swing hit after which partial break progress is dropped. */
	private static final int BREAK_PROGRESS_TIMEOUT = 60;
	/** Client-supplied power is clamped into this band before it touches anything. */
	private static final float MIN_POWER = 0.2f;
	/**
	 * Clamp example: a client power of 3.0 becomes 1.5 and 0.05 becomes 0.2.
	 */
	private static final float MAX_POWER = 1.5f;
	/** Extra reach in blocks beyond the player's interaction range. */
	private static final double REACH_SLACK = 1.0;
	private static final Map<UUID, Long> lastHitTick = new HashMap<>();
	/** In-progress swing mines. Not thread-safe, main-thread only. */
	private static final Map<UUID, BreakProgress> breaking = new HashMap<>();
	/** True while hitEntity relays an attack to vanilla; lets the global attack callback allow only that relay. */
	private static boolean swingAttackInProgress = false;

	private SwingServerHandler() {}

	/**
	 * One entry per player; a new target block or world replaces it and clears the old cracks.
	 */
	private static final class BreakProgress {
		final class_3218 world;
		final class_2338 pos;
		final int crackId;
		float progress; // 0..1
		long lastHit;
		BreakProgress(class_3218 w, class_2338 p, int cid) {
			this.world = w; this.pos = p; this.crackId = cid;
		}
		void clearCracks() { world.method_8517(crackId, pos, -1); }
	}

	public static boolean isSwingAttackInProgress() {
		return swingAttackInProgress;
	}

	public static void handle(class_3222 player, SwingHitPayload payload) {
		if (player.method_7325() || !player.method_5805()) return;
		if (!ArmState.isAttacking(player)) return;

		long now = player.method_51469().method_8510();
		Long last = lastHitTick.get(player.method_5667());
		// Cooldown example: a hit at tick 100 blocks ticks 101 to 103; tick 104 is accepted.
		if (last != null && now - last < MIN_TICKS_BETWEEN_HITS) return;

		// Power comes from the client; clamp it.
		// NaN/Inf aren't caught by clamp, so reject them explicitly.
		float power = class_3532.method_15363(payload.power(), MIN_POWER, MAX_POWER);
		if (!Float.isFinite(payload.power())) return;

		boolean accepted = switch (payload.kind()) {
			case SwingHitPayload.KIND_ENTITY -> hitEntity(player, payload.entityId(), power);
			case SwingHitPayload.KIND_BLOCK -> hitBlock(player, payload.pos(), power, now);
			default -> false;
		};
		// Only accepted hits start the cooldown, so rejected packets never delay a real hit.
		if (accepted) lastHitTick.put(player.method_5667(), now);
	}

	private static final class_2960 POWER_MODIFIER_ID = class_2960.method_60655("useyourarm", "swing_power");

	private static boolean hitEntity(class_3222 player, int entityId, float power) {
		class_3218 sw = player.method_51469();
		class_1297 target = sw.method_8469(entityId);
		if (target == null || target == player || !target.method_5805() || !target.method_5732()) return false;
		if (!player.method_56094(target, REACH_SLACK)) return false;

		// While holding shears, the swing arm shears instead of attacking.
		class_1799 held = player.method_6047();
		if (held.method_7909() instanceof class_1820
				&& target instanceof class_5147 shearable) {
			if (shearable.method_27072()) {
				shearable.method_6636(class_3419.field_15248);
				target.method_32875(class_5712.field_28730, player);
				held.method_7970(1, player, class_1304.field_6173);
			}
			// A shears swing is accepted and starts the cooldown even when the target can't be
			// sheared now.
			return true;
		}

		// Scale attack damage by swing power for this one attack.
		class_1324 damageAttr = player.method_5996(class_5134.field_23721);
		if (damageAttr == null) return false;
		// Removed first so the add below starts with no modifier under this id.
		damageAttr.method_6200(POWER_MODIFIER_ID);
		// Amount is power - 1.0: power 1.0 adds 0, 1.5 adds 0.5 and 0.2 adds -0.8.
		damageAttr.method_26835(new class_1322(POWER_MODIFIER_ID, power - 1.0, class_1322.class_1323.field_6331));
		// Pin attack strength at full charge; power already scales damage via the modifier.
		((LivingEntityAccessor) player).useyourarm$setLastAttackedTicks(1000);
		// The attack callback lets an attack through only while this flag is set.
		swingAttackInProgress = true;
		try {
			player.method_7324(target);
		} finally {
			// Reset in finally so a throwing attack can't leave vanilla attacks allowed or keep
			// the damage boost.
			swingAttackInProgress = false;
			damageAttr.method_6200(POWER_MODIFIER_ID);
		}
		return true;
	}

	private static boolean hitBlock(class_3222 player, class_2338 pos, float power, long now) {
		class_3218 sw = player.method_51469();
		if (!sw.method_22340(pos)) return false;
		if (!player.method_56093(pos, REACH_SLACK)) return false;

		class_2680 state = sw.method_8320(pos);
		if (state.method_26215()) return false; // air

		if (!player.method_7294() || !sw.method_8505(player, pos)) return false;

		if (player.method_7337()) {
			// Creative: break instantly through vanilla's block-break pipeline.
			clearProgress(player);
			player.field_13974.method_14266(pos);
			return true;
		}

		// Drive break progress from the block's per-tick break delta for this player.
		float delta = state.method_26165(player, sw, pos);
		if (delta <= 0f) return false;

		BreakProgress bp = breaking.get(player.method_5667());
		if (bp == null || !bp.pos.equals(pos) || bp.world != sw) {
			if (bp != null) bp.clearCracks();
			// -1 - id maps 0 to -1 and 5 to -6, so each non-negative id gives its own negative
			// crack id.
			bp = new BreakProgress(sw, pos.method_10062(), -1 - player.method_5628());
			breaking.put(player.method_5667(), bp);
		}
		// Progress example: delta 0.05 at power 1.0 adds 0.4, so the third hit reaches 1.2 and
		// breaks; at power 0.2 it takes 13 hits.
		bp.progress += delta * BLOCK_TICKS_PER_FULL_SWING * power;
		bp.lastHit = now;

		// Hit sound, played for everyone nearby.
		class_2498 sg = state.method_26231();
		sw.method_8396(null, pos, sg.method_10596(),
			class_3419.field_15245,
			(sg.method_10597() + 1f) / 4f, sg.method_10599() * 0.6f);

		if (bp.progress >= 1.0f) {
			bp.clearCracks();
			breaking.remove(player.method_5667());
			player.field_13974.method_14266(pos);
		} else {
			// Crack stage is progress times ten, truncated: 0.45 shows stage 4.
			sw.method_8517(bp.crackId, pos, (int) (bp.progress * 10f));
		}
		return true;
	}

	private static void clearProgress(class_3222 player) {
		BreakProgress bp = breaking.remove(player.method_5667());
		if (bp != null) bp.clearCracks();
	}

	/** Server-tick housekeeping: expire break progress on players who stopped swing-mining. */
	public static void tick(MinecraftServer server) {
		breaking.values().removeIf(bp -> {
			// Timeout example: last hit at tick 200 is dropped at tick 261, using that entry's own
			// world time.
			if (bp.world.method_8510() - bp.lastHit > BREAK_PROGRESS_TIMEOUT) {
				bp.clearCracks();
				return true;
			}
			return false;
		});
	}

	public static void forget(class_3222 player) {
		clearProgress(player);
		lastHitTick.remove(player.method_5667());
	}
}

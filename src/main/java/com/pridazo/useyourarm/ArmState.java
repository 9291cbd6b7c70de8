package com.pridazo.useyourarm;

import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * Per-player arm pose state.
 *
 * On the client, queries are answered by the installed ClientHooks. On the
 * server, the state for each player is kept in the SERVER map, updated from
 * ArmPoseC2SPayload packets and forwarded to tracking clients via
 * ArmPoseS2CPayload. Server copies expire if a client stops sending pose
 * packets, so a vanished client can't leave its pose active.
 */
public final class ArmState {
	/**
	 * serverTick is the server tick when the pose was stored; get() uses it to age the pose out.
	 */
	public record Pose(boolean active, float yaw, float pitch, boolean attacking, int serverTick) {}

	private static final Pose INACTIVE = new Pose(false, 0f, 0f, false, 0);
	private static final int STALE_TICKS = 10;
	private static final float MAX_OFFSET = 90f;

	/** Change in aim (degrees per pose sample) at or above which the arm counts as "moving". */
	public static final float MOVING_SPEED = 3.0f;
	/** Ticks after the last detected movement that still count as "moving". */
	public static final int MOVING_GRACE_TICKS = 3;

	/**
	 * Concurrent maps because the client branches and the server read this class through the same
	 * static fields.
	 */
	private static final Map<UUID, Pose> SERVER = new ConcurrentHashMap<>();
	/** Server: last server tick the player was detected moving the arm. Cleared on forget(). */
	private static final Map<UUID, Integer> LAST_MOVING_TICK = new ConcurrentHashMap<>();

	/** Client-side answers to the queries below; replaced by the client, defaults otherwise. */
	public interface ClientHooks {
		boolean isActive(class_1657 player);
		float[] offsets(class_1657 player);
		boolean isArmMoving(class_1657 player);
		boolean isAttacking(class_1657 player);
	}

	public static ClientHooks client = new ClientHooks() {
		@Override public boolean isActive(class_1657 p) { return false; }
		// A fresh array on each call, so a caller may change it without affecting later calls.
		@Override public float[] offsets(class_1657 p) { return new float[] {0f, 0f}; }
		// No client installed: default to moving so a caller can't wrongly treat the arm as at rest.
		@Override public boolean isArmMoving(class_1657 p) { return true; }
		@Override public boolean isAttacking(class_1657 p) { return false; }
	};

	private ArmState() {}

	/** Whether the arm pose is active for this player. */
	public static boolean isActive(class_1657 player) {
		// Client worlds answer through the hooks; the SERVER map is only filled by receive() on
		// the server.
		if (player.method_37908().method_8608()) return client.isActive(player);
		return get(player).active();
	}

	/** Yaw/pitch offsets (degrees) added to the player's look direction. */
	public static float[] offsets(class_1657 player) {
		if (player.method_37908().method_8608()) return client.offsets(player);
		Pose p = get(player);
		return p.active()
			? new float[] {p.yaw(), p.pitch()}
			: new float[] {0f, 0f};
	}

	/** The direction the player's arm is pointing, as a unit vector. */
	public static class_243 aimDirection(class_1657 player) {
		float[] off = offsets(player);
		// Clamp so the ray never flips past straight up or down.
		float pitch = class_3532.method_15363(player.method_36455() + off[1], -90f, 90f);
		float yaw = player.method_36454() + off[0];
		return class_243.method_1030(pitch, yaw);
	}

	/** Whether the player is attacking with the arm; on the server, from the active pose. */
	public static boolean isAttacking(class_1657 player) {
		if (player.method_37908().method_8608()) return client.isAttacking(player);
		Pose p = get(player);
		return p.active() && p.attacking();
	}

	public static boolean isArmMoving(class_1657 player) {
		if (player.method_37908().method_8608()) return client.isArmMoving(player);
		// Server side: pose active AND movement detected within the grace window.
		if (player.method_5682() == null || !get(player).active()) return false;
		Integer last = LAST_MOVING_TICK.get(player.method_5667());
		// Grace window example: last move at tick 100 counts as moving through tick 103 and stops
		// at 104.
		return last != null && player.method_5682().method_3780() - last <= MOVING_GRACE_TICKS;
	}

	public static Pose get(class_1657 player) {
		Pose p = SERVER.get(player.method_5667());
		// No server (client-side entity) or no stored pose both read as inactive.
		if (p == null || player.method_5682() == null) return INACTIVE;
		int age = player.method_5682().method_3780() - p.serverTick();
		// Stale example: a pose stored at tick 100 stays valid through tick 110 and reads inactive
		// from 111.
		if (age > STALE_TICKS) return INACTIVE;
		return p;
	}

	public static void receive(class_3222 sender, ArmPoseC2SPayload payload) {
		float yaw = payload.yaw();
		float pitch = payload.pitch();
		// Non-finite angles drop the whole packet, so the stored pose and trackers keep their last
		// state.
		if (!Float.isFinite(yaw) || !Float.isFinite(pitch)) return;
		yaw = class_3532.method_15363(yaw, -MAX_OFFSET, MAX_OFFSET);
		pitch = class_3532.method_15363(pitch, -MAX_OFFSET, MAX_OFFSET);
		// An active payload still counts as inactive when sender.method_7325() is true.
		boolean active = payload.active() && !sender.method_7325();
		int now = sender.method_5682().method_3780();
		if (active) {
			// A sample counts as "moving" if yaw/pitch changed by >= MOVING_SPEED since the
			// previous active sample.
			Pose prev = SERVER.get(sender.method_5667());
			if (prev != null && prev.active()) {
				float dy = yaw - prev.yaw(), dp = pitch - prev.pitch();
				// Squared distance avoids a square root: the threshold 3 becomes 9, so dy = 2, dp
				// = 2 (8) is not moving.
				if (dy * dy + dp * dp >= MOVING_SPEED * MOVING_SPEED) {
					LAST_MOVING_TICK.put(sender.method_5667(), now);
				}
			}
			SERVER.put(sender.method_5667(), new Pose(true, yaw, pitch, payload.attacking(), now));
		} else {
			// Going inactive clears the movement record too, so the next activation starts with no
			// prior sample.
			SERVER.remove(sender.method_5667());
			LAST_MOVING_TICK.remove(sender.method_5667());
		}
		// Sent for inactive poses as well, so tracking clients clear the arm; angles are the
		// clamped values.
		ArmPoseS2CPayload out = new ArmPoseS2CPayload(sender.method_5628(), active, yaw, pitch);
		for (class_3222 other : PlayerLookup.tracking(sender)) {
			// The sender is skipped, and so are clients that never registered the pose channel.
			if (other != sender && ServerPlayNetworking.canSend(other, ArmPoseS2CPayload.ID)) {
				ServerPlayNetworking.send(other, out);
			}
		}
	}

	public static void forget(class_3222 player) {
		SERVER.remove(player.method_5667());
		LAST_MOVING_TICK.remove(player.method_5667());
	}
}

/*
 * Drives the shared game from Boot through the client path and reads back what each half produced:
 * the server's ArmState, relayed payloads, model arm angles, crosshair position, held-item draws,
 * particles and block cracks. Most tests go through aim, which switches arm mode on, moves the
 * mouse by the counts needed to reach target offsets and runs one client tick and one server tick
 * with the attack key set as given. rest clears both players' hands and item use, view options and
 * any extra connection, then Boot.reset returns keys, arms, player and world to rest.
 */
package com.pridazo.useyourarm;

import static org.junit.jupiter.api.Assertions.*;

import com.pridazo.useyourarm.client.ArmController;
import com.pridazo.useyourarm.client.RemoteArmPoses;
import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client half on the stand-in client: pose sync, strikes, crosshair, arm target, first- and third-person arms. */
class ClientTest {
	static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
	/**
	 * In the third-person assertions an aimed arm pitches to minus this value plus the pitch
	 * offset; a -30 degree offset gives about -2.094 radians.
	 */
	static final float HALF_PI = (float) Math.PI / 2;
	/**
	 * Extra connection opened by poseSyncAndRemoteArms; rest disconnects it when set.
	 */
	class_3244 other;

	@AfterEach
	void rest() {
		for (class_1309 p : List.of(Boot.player(), Boot.serverPlayer())) {
			p.stopUsingItem();
			p.setStackInHand(MAIN, class_1799.EMPTY);
			p.setStackInHand(OFF, class_1799.EMPTY);
		}
		Boot.CLIENT.field_1690.perspective = class_5498.FIRST_PERSON;
		Boot.CLIENT.field_1690.fov = 70;
		Boot.CLIENT.heldItemRenderer.equipProgress = 0;
		if (other != null) other.disconnect();
		Boot.reset();
	}

	/** Arm Mode on, the mouse moves the arms to the offsets, then one tick with the attack key as given. */
	static void aim(float yaw, float pitch, boolean attack) {
		// Arm mode must be on before the mouse moves, otherwise the counts turn the camera instead
		// of the arms, as ArmModeTest shows.
		if (!ArmController.isActive()) Boot.keys(true, false);
		// Each count moves an offset 0.15 degrees, so reaching 20 from 0 takes about 133.3 counts;
		// the offset limits still apply, so asking for more than 75 degrees of yaw stops at 75.
		Boot.CLIENT.moveMouse((yaw - ArmController.yawOffset()) / 0.15, (pitch - ArmController.pitchOffset()) / 0.15);
		// This tick sends the pose to the server, and the arm speed for any strike comes from the
		// movement made just before it.
		Boot.keys(true, attack);
	}

	/**
	 * Keeps the current pitch offset, so only yaw moves.
	 */
	static void aim(float yaw, boolean attack) { aim(yaw, ArmController.pitchOffset(), attack); }

	static float rad(float deg) { return (float) Math.toRadians(deg); }

	/**
	 * Reads the model the client stored under the entity's id; right selects field_3401, otherwise
	 * field_27433.
	 */
	static class_630 arm(class_1297 e, boolean right) {
		class_572 m = Boot.CLIENT.models.get(e.method_5628());
		return right ? m.field_3401 : m.field_27433;
	}

	/**
	 * Passes when method_1025 between the expected point and v is under 1e-8; v's toString is the
	 * failure message.
	 */
	static void at(double x, double y, double z, Object v) {
		assertTrue(new class_243(x, y, z).method_1025((class_243) v) < 1e-8, v.toString());
	}

	/** The arm ray for a look pitch and the offsets, in the camera's frame: right, down, forward. */
	static class_243 inCamera(float look, float yaw, float pitch) {
		class_243 dir = class_243.method_1030(look + pitch, yaw);
		return new class_243(dir.method_1026(class_243.method_1030(0, 90)), dir.method_1026(class_243.method_1030(look + 90, 0)),
				dir.method_1026(class_243.method_1030(look, 0)));
	}

	/**
	 * Cracks are keyed by -1 minus the server player's id, the same key ServerTest uses; the list
	 * holds the block position first.
	 */
	static List<Object> crack() { return Boot.SERVER.world.cracks.get(-1 - Boot.serverPlayer().method_5628()); }

	@Test
	void poseSyncAndRemoteArms() {
		// The extra player registers the S2C pose channel, so the server relays poses to it.
		other = new class_3244(Boot.SERVER, 5, 64, 5);
		other.channels.add(ArmPoseS2CPayload.ID.id());
		aim(20, 0, true);
		ArmState.Pose pose = ArmState.get(Boot.serverPlayer());
		assertTrue(pose.active() && pose.attacking());
		assertEquals(20, pose.yaw(), 1e-3);
		// With the arm key held, each tick's client pose is relayed once, so three ticks add three
		// payloads.
		int n = other.received.size();
		Boot.tick(3);
		assertEquals(n + 3, other.received.size());
		// Release sends one last inactive pose, and the tick after it sends nothing more.
		Boot.keys(false, false);
		Boot.tick(1);
		assertFalse(ArmState.get(Boot.serverPlayer()).active());
		assertEquals(n + 4, other.received.size());
		assertFalse(((ArmPoseS2CPayload) other.received.get(n + 3)).active());

		Boot.frame();
		// The other player now sends yaw 40 and pitch -20; two ticks carry it to this client as a
		// copy of that player.
		other.onPayload(new ArmPoseC2SPayload(true, 40, -20, false));
		Boot.tick(2);
		class_1297 copy = Boot.CLIENT.world.method_8469(other.player.method_5628());
		Boot.frame();
		// The first frame draws the copy's arm partway, above 0 and below 39 degrees, so it eases
		// rather than jumps.
		float first = arm(copy, true).field_3675;
		assertTrue(first > 0 && first < rad(39), "eases: " + first);
		for (int i = 0; i < 8; i++) Boot.frame();
		assertEquals(rad(40), arm(copy, true).field_3675, 0.01);
		// The pitch offset adds to the resting -π/2, so -20 degrees gives about -1.920 radians.
		assertEquals(-HALF_PI - rad(20), arm(copy, true).field_3654, 0.01);
		// With no new pose from the other player, the copy holds at 40 degrees through nine more
		// ticks and starts easing home on the tick after.
		Boot.tick(9);
		Boot.frame();
		assertEquals(rad(40), arm(copy, true).field_3675, 0.01);
		Boot.tick(1);
		Boot.frame();
		assertTrue(arm(copy, true).field_3675 < rad(38));
		for (int i = 0; i < 20; i++) Boot.frame();
		Boot.tick(1);
		// Once eased home and a tick later, RemoteArmPoses keeps no entry for the copy.
		assertNull(RemoteArmPoses.offsetsFor(copy));

		other.onPayload(new ArmPoseC2SPayload(true, 40, -20, false));
		Boot.tick(2);
		assertNotNull(RemoteArmPoses.offsetsFor(copy));
		// Disconnecting the client drops the copy's entry at once, without any easing.
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(Boot.CLIENT.connection, Boot.CLIENT);
		assertNull(RemoteArmPoses.offsetsFor(copy));
	}

	@Test
	void fastThrowStrikesMob() {
		class_1642 mob = Boot.zombie(0.5, 64, 2.5);
		// A throw from -10.5 to 10.5 degrees in one tick is 21 degrees a tick. The zombie 2 blocks
		// ahead loses 21/28 = 0.75 health, and the main hand swings.
		aim(-10.5f, false);
		aim(10.5f, true);
		assertEquals(20 - 21 / 28f, mob.health, 1e-3);
		assertEquals(MAIN, Boot.player().swingingHand);
	}

	@Test
	void strikeNeedsSpeedFreeHandAndNoUse() {
		class_1642 mob = Boot.zombie(0.5, 64, 2.5);
		class_746 p = Boot.player();
		// Three throws are refused in turn: one while the main hand holds a class_1787 stack, one
		// while the off hand is in use, and one at 7.8 degrees a tick (-3.9 to 3.9). The 8.2
		// degrees a tick from -4.1 to 4.1 lands for 8.2/28 ≈ 0.293.
		p.setStackInHand(MAIN, new class_1799(new class_1787()));
		aim(-30, false);
		aim(30, true);
		p.setStackInHand(MAIN, class_1799.EMPTY);
		p.setStackInHand(OFF, new class_1799(new class_1792(class_9334.field_50075)));
		p.setCurrentHand(OFF);
		aim(-30, true);
		p.stopUsingItem();
		aim(-3.9f, false);
		aim(3.9f, true);
		assertEquals(20, mob.health);
		aim(-4.1f, false);
		aim(4.1f, true);
		assertEquals(20 - 8.2f / 28, mob.health, 1e-3);
	}

	@Test
	void nextStrikeNeedsSlowArmAndFourTicks() {
		class_1642 mob = Boot.zombie(0.5, 64, 2.5);
		class_746 p = Boot.player();
		aim(-15, false);
		aim(15, true);
		float h = mob.health;
		assertTrue(h < 20);
		// The first step back is 30 degrees, the rest 5 degrees a tick. After those, the 70-degree
		// throw at 360 is refused; one tick with the arm still lets the next throw land.
		for (float y = -15; y >= -35; y -= 5) aim(y, false);
		aim(35, true);
		assertEquals(h, mob.health);
		Boot.keys(true, false);
		aim(-35, true);
		assertTrue(mob.health < h);
		Boot.keys(true, false);
		// The throw at 367 comes two ticks after the strike at 363 and is refused, so no hand
		// swings. The one at 371 comes four ticks after and lands.
		p.swingingHand = null;
		aim(35, true);
		assertNull(p.swingingHand);
		Boot.keys(true, false);
		h = mob.health;
		aim(-35, true);
		assertEquals(MAIN, p.swingingHand);
		assertTrue(mob.health < h);
	}

	@Test
	void sweepTakesFirstHitAlongThrowEntityBeforeBlock() {
		class_1642 mob = Boot.zombie(0.5, 64, 2.5);
		// The stone sits behind the zombie on the 0-degree ray, so the first throw meets the
		// zombie first.
		Boot.stone(0, 65, 4);
		aim(-10, false);
		aim(10, true);
		float h = mob.health;
		assertTrue(h < 20);
		// The near stone stands beside the player on the positive-yaw side. The 60-degree throw
		// from 40 down to -20 reaches it before it reaches the zombie, so the stone cracks and the
		// zombie keeps its health.
		class_2338 near = Boot.stone(-1, 65, 1);
		aim(40, false);
		// Four ticks clear the strike gap left by the first hit.
		Boot.tick(4);
		aim(-20, true);
		assertEquals(near, crack().get(0));
		assertEquals(h, mob.health);
	}

	@Test
	void pausedUseFreezesFirstPersonAnimation() {
		class_746 p = Boot.player();
		p.setStackInHand(MAIN, new class_1799(new class_1792(class_9334.field_50075)));
		Boot.keys(true, false);
		// While the arm is still, the used item's first-person draw gets tickDelta 0 instead of
		// the frame's 0.5. After a 5-degree move it gets 0.5 again.
		p.setCurrentHand(MAIN);
		Boot.tick(5);
		Boot.frame();
		assertEquals(0f, Boot.CLIENT.heldItemRenderer.drawn.get(MAIN).tickDelta());
		aim(5, false);
		Boot.frame();
		assertEquals(0.5f, Boot.CLIENT.heldItemRenderer.drawn.get(MAIN).tickDelta());
	}

	@Test
	void crosshairFollowsArmThroughFov() {
		aim(20, 0, false);
		Boot.frame();
		// The screen is 480 by 270, and a 70 fov gives tan 35 vertically. Worked: 0.364 / (0.700 ×
		// 1.778) ≈ 0.292 of the half-width, so x ≈ 310.2 while y stays at the centre, 135.
		double tan20 = Math.tan(rad(20)), aspect = 480 / 270.0;
		assertEquals(240 + tan20 / (Math.tan(rad(35)) * aspect) * 240, Boot.CLIENT.inGameHud.crosshair.x, 0.01);
		assertEquals(135, Boot.CLIENT.inGameHud.crosshair.y, 1e-3);
		Boot.CLIENT.field_1690.fov = 90;
		Boot.frame();
		assertEquals(240 + tan20 / aspect * 240, Boot.CLIENT.inGameHud.crosshair.x, 0.01);
		Boot.player().look(0, 60);
		aim(40, 0, false);
		Boot.frame();
		// With the look pitched 60 degrees, the arm ray in camera space, divided by its forward
		// part, gives the crosshair's offset from centre on each axis.
		class_243 c = inCamera(60, 40, 0);
		assertEquals(240 + c.field_1352 / c.field_1350 / aspect * 240, Boot.CLIENT.inGameHud.crosshair.x, 0.01);
		assertEquals(135 + c.field_1351 / c.field_1350 * 135, Boot.CLIENT.inGameHud.crosshair.y, 0.01);
		// The HUD matrix stack is back at depth 1 after drawing, so pushes and pops match.
		assertEquals(1, Boot.CLIENT.hud.method_51448().depth());
	}

	@Test
	void crosshairClampedInsideAndCentredAtRest() {
		// Offsets that aim past the screen clamp the crosshair 8 pixels inside each edge: 472 =
		// 480 − 8 and 262 = 270 − 8.
		aim(75, 80, false);
		Boot.frame();
		assertEquals(new Vector3f(472, 262, 0), Boot.CLIENT.inGameHud.crosshair);
		aim(-75, -70, false);
		Boot.frame();
		assertEquals(new Vector3f(8, 8, 0), Boot.CLIENT.inGameHud.crosshair);
		Boot.player().look(0, 45);
		aim(75, -70, false);
		Boot.frame();
		assertEquals(new Vector3f(472, 8, 0), Boot.CLIENT.inGameHud.crosshair);
		Boot.keys(false, false);
		// Once the offsets have eased back to zero, the crosshair is centred again.
		for (int i = 0; i < 60 && ArmController.yawOffset() != 0; i++) Boot.frame();
		assertEquals(new Vector3f(240, 135, 0), Boot.CLIENT.inGameHud.crosshair);
	}

	@Test
	void armRayPicksTarget() {
		class_2338 ahead = Boot.stone(0, 65, 3);
		// At 2 blocks forward, a 30-degree ray sits 2·tan 30 ≈ 1.15 blocks to the side: 0.5 − 1.15
		// ≈ −0.65, where the zombie stands.
		class_1642 mob = Boot.zombie(-0.65, 64, 2.5);
		aim(30, 0, false);
		Boot.frame();
		assertSame(mob, Boot.CLIENT.field_1692);
		assertSame(mob, ((class_3966) Boot.CLIENT.field_1765).method_17782());
		// The near stone lies on the same ray before the zombie, so the block wins and the
		// targeted entity is cleared.
		class_2338 near = Boot.stone(-1, 65, 1);
		Boot.frame();
		assertNull(Boot.CLIENT.field_1692);
		assertEquals(near, ((class_3965) Boot.CLIENT.field_1765).method_17777());
		// With arm mode off the ray runs straight ahead to the stone at z 3.
		Boot.keys(false, false);
		Boot.frame();
		assertEquals(ahead, ((class_3965) Boot.CLIENT.field_1765).method_17777());
	}

	/**
	 * Expected item matrix: turn by -yaw and -pitch about the pivot (.35, -.45, .15), slide along
	 * -z by slide, undo the pivot, then apply the base offset (.5, -.5, -.7).
	 */
	static Matrix4f posed(float yaw, float pitch, float slide) {
		return new Matrix4f().translate(.35f, -.45f, .15f).rotateY(rad(-yaw)).rotateX(rad(-pitch))
				.translate(0, 0, -slide).translate(-.35f, .45f, -.15f).translate(.5f, -.5f, -.7f);
	}

	@Test
	void firstPersonItemFollowsArmAndToolSlides() {
		class_746 p = Boot.player();
		p.setStackInHand(MAIN, new class_1799(new class_1829()));
		Boot.CLIENT.heldItemRenderer.equipProgress = 0.5f;
		aim(20, 10, false);
		// The tool offset eases toward -0.08 while aiming and toward 0.12 with attack held, so
		// frames run until each value is reached.
		for (int i = 0; i < 30 && ArmController.toolOffset() != -0.08f; i++) Boot.frame();
		class_759.Drawn main = Boot.CLIENT.heldItemRenderer.drawn.get(MAIN);
		assertTrue(posed(20, 10, -0.08f).equals(main.matrix(), 1e-4f), main.matrix().toString());
		// Only the main-hand draw has equip progress forced to 0; the off hand keeps the 0.5 set
		// above.
		assertEquals(0.5f, Boot.CLIENT.heldItemRenderer.drawn.get(OFF).equipProgress());
		Boot.keys(true, true);
		p.swingingHand = MAIN;
		p.swingTicks = 3;
		for (int i = 0; i < 30 && ArmController.toolOffset() != 0.12f; i++) Boot.frame();
		main = Boot.CLIENT.heldItemRenderer.drawn.get(MAIN);
		assertTrue(posed(20, 10, 0.12f).equals(main.matrix(), 1e-4f), main.matrix().toString());
		// Swing progress draws as 0 even with swingTicks set, so only the arm pose moves the tool.
		assertEquals(0f, main.swingProgress());
		assertEquals(0f, main.equipProgress());
		assertEquals(1, Boot.CLIENT.matrices.depth());
		Boot.player().look(0, 60);
		aim(40, 0, false);
		Boot.frame();
		Vector3f ahead = Boot.CLIENT.heldItemRenderer.drawn.get(MAIN).matrix().transformDirection(new Vector3f(0, 0, -1));
		class_243 c = inCamera(60, 40, 0);
		// The item's forward direction, (0, 0, -1) in render space, matches the camera-space arm
		// ray with the down and forward signs flipped.
		at(c.field_1352, -c.field_1351, -c.field_1350, new class_243(ahead.x, ahead.y, ahead.z));
	}

	@Test
	void thirdPersonArmsFollowAim() {
		class_746 p = Boot.player();
		Boot.CLIENT.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
		aim(-20, -30, false);
		Boot.frame();
		// The aimed right arm takes yaw and pitch straight from the offsets, and the left arm
		// stays at 0 while nothing is used.
		assertEquals(-HALF_PI + rad(-30), arm(p, true).field_3654, 1e-4);
		assertEquals(rad(-20), arm(p, true).field_3675, 1e-4);
		assertEquals(0f, arm(p, false).field_3654);
		p.setStackInHand(MAIN, new class_1799(new class_1753()));
		p.setCurrentHand(MAIN);
		Boot.frame();
		// Using a class_1753 stack pulls the right arm 0.1 radians inward and raises the left arm
		// to the same pitch, turned 0.5 radians.
		assertEquals(rad(-20) - 0.1f, arm(p, true).field_3675, 1e-4);
		assertEquals(-HALF_PI + rad(-30), arm(p, false).field_3654, 1e-4);
		assertEquals(rad(-20) + 0.5f, arm(p, false).field_3675, 1e-4);
		p.stopUsingItem();
		class_1799 crossbow = new class_1799(new class_1764());
		crossbow.components.add(class_9334.CHARGED_PROJECTILES);
		p.setStackInHand(MAIN, crossbow);
		Boot.frame();
		// A class_1764 stack with CHARGED_PROJECTILES keeps the left arm in the same raised pose
		// without being in use.
		assertEquals(rad(-20) + 0.5f, arm(p, false).field_3675, 1e-4);
		p.setStackInHand(MAIN, class_1799.EMPTY);
		p.setStackInHand(OFF, new class_1799(new class_1819()));
		p.setCurrentHand(OFF);
		Boot.frame();
		// Using a class_1819 stack in the off hand sets the left arm to -1.2 plus the pitch offset
		// and turns it 0.4 radians.
		assertEquals(-1.2f + rad(-30), arm(p, false).field_3654, 1e-4);
		assertEquals(rad(-20) + 0.4f, arm(p, false).field_3675, 1e-4);
		aim(20, false);
		Boot.frame();
		// The left arm's yaw is capped at 0.6: rad(20) + 0.4 ≈ 0.749 becomes 0.6.
		assertEquals(0.6f, arm(p, false).field_3675, 1e-6);
		p.stopUsingItem();
		aim(-40, false);
		Boot.frame();
		// The right arm's yaw is capped at -0.6: rad(-40) ≈ -0.698 becomes -0.6.
		assertEquals(-0.6f, arm(p, true).field_3675, 1e-6);
	}

	@Test
	void thirdPersonMarkerOnBlockOrFarOut() {
		List<List<Object>> particles = Boot.CLIENT.world.particles;
		Boot.CLIENT.field_1690.perspective = class_5498.THIRD_PERSON_BACK;
		Boot.stone(0, 65, 3);
		aim(0, 0, false);
		class_2390 dust = (class_2390) particles.get(particles.size() - 1).get(0);
		assertEquals(new Vector3f(1, 1, 1), dust.color());
		// The white dust marker sits 0.05 in front of the stone face at z 3.
		at(0.5, 65.62, 2.95, particles.get(particles.size() - 1).get(1));
		Boot.SERVER.world.blocks.clear();
		Boot.tick(1);
		// With no block on the ray, the marker sits 24 blocks out: 0.5 + 24 = 24.5.
		at(0.5, 65.62, 24.5, particles.get(particles.size() - 1).get(1));
		Boot.CLIENT.field_1690.perspective = class_5498.FIRST_PERSON;
		int n = particles.size();
		Boot.tick(1);
		// In first person a tick adds no marker.
		assertEquals(n, particles.size());
	}

	@Test
	void releasingArmKeyStopsUse() {
		Boot.keys(true, false);
		for (class_1309 p : List.of(Boot.player(), Boot.serverPlayer())) {
			p.setStackInHand(MAIN, new class_1799(new class_1753()));
			p.setCurrentHand(MAIN);
		}
		// Releasing the arm key stops item use on both the client player and the server player.
		Boot.keys(false, false);
		assertFalse(Boot.player().method_6115());
		assertFalse(Boot.serverPlayer().method_6115());
	}
}

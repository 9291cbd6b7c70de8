/*
 * Tests the server's rules directly. Poses arrive as payloads from extra connections made by join
 * or from the local client, strikes as SwingHitPayloads, and each is handled in the server tick
 * that follows. Assertions read ArmState, entity health, the world's crack map keyed by -1 minus
 * the player's id, sounds, game events and item use. rest restores the server player's hands,
 * health, modes and permissions, the world border and chunk list, disconnects joined players and
 * calls Boot.reset. Many steps lean on the four-tick gap between accepted strikes, ticking three
 * times before the next strike.
 */
package com.pridazo.useyourarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;
import com.pridazo.useyourarm.network.SwingHitPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1747;
import net.minecraft.class_1771;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1823;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4537;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_8103;
import net.minecraft.class_8162;
import net.minecraft.class_8710;
import net.minecraft.class_9239;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The server half: poses, strikes, shears, mining, refused vanilla attacks, use gates, pacing, aim. */
class ServerTest {
	private static final class_1268 MAIN = class_1268.field_5808;
	private static final class_3218 WORLD = Boot.SERVER.world;
	/**
	 * Connections made by join in the current test; rest disconnects them.
	 */
	private final List<class_3244> joined = new ArrayList<>();

	@AfterEach
	void rest() {
		class_3222 p = Boot.serverPlayer();
		p.stopUsingItem();
		p.setStackInHand(MAIN, class_1799.EMPTY);
		p.field_7513 = null;
		p.health = 20f;
		p.spectator = p.creative = false;
		p.allowModifyWorld = true;
		WORLD.border = 1000;
		WORLD.unloadedChunks.clear();
		joined.forEach(class_3244::disconnect);
		Boot.reset();
	}

	/** A further player at the local player's spot whose client registered the pose channel. */
	private class_3244 join() {
		// Standing where the local player stands puts the same targets within reach for both.
		class_3244 h = new class_3244(Boot.SERVER, 0.5, 64, 0.5);
		h.channels.add(ArmPoseS2CPayload.ID.id());
		joined.add(h);
		return h;
	}

	/** Payloads from a further player, then the server tick that runs them. */
	private static void send(class_3244 h, class_8710... payloads) {
		// Every payload is queued before the single tick, so poses sent together reach the server
		// in the same tick.
		for (class_8710 payload : payloads) h.onPayload(payload);
		Boot.SERVER.tick();
	}

	/**
	 * The last argument is sent as true, so these poses come with the attack flag set.
	 */
	private static ArmPoseC2SPayload pose(float yaw, float pitch) { return new ArmPoseC2SPayload(true, yaw, pitch, true); }

	/** The local client sends a strike; the next tick runs it. */
	private static void strike(SwingHitPayload hit) {
		// The hit goes out through the local client, so the server judges it against the local
		// player's own pose from the same tick.
		ClientPlayNetworking.send(hit);
		Boot.tick(1);
	}

	private static SwingHitPayload at(class_1297 target, float power) { return SwingHitPayload.entity(target.method_5628(), power); }

	private static class_1799 hold(class_1792 item) {
		class_1799 stack = new class_1799(item);
		Boot.serverPlayer().setStackInHand(MAIN, stack);
		return stack;
	}

	/**
	 * One mouse move and one tick: with arm mode on, 40 counts turn the arm 6 degrees, enough to
	 * count as moving.
	 */
	private static void armTick(double dx) {
		Boot.CLIENT.moveMouse(dx, 0);
		Boot.tick(1);
	}

	private static void near(class_243 expected, class_243 actual) {
		assertEquals(0, actual.method_1025(expected), 1e-6, "expected " + expected + ", was " + actual);
	}

	/**
	 * Same key as ClientTest.crack: -1 minus the server player's id.
	 */
	private static int crackId() { return -1 - Boot.serverPlayer().method_5628(); }

	@Test
	void poseClampedStoredAndRelayedToOthers() {
		// The mute connection has no pose channel, so nothing is relayed to it.
		class_3244 a = join(), b = join(), mute = join();
		mute.channels.clear();
		// Out-of-range values are clamped before storing: 120 becomes 90 and -100 becomes -90. The
		// pose also records the server tick it arrived on.
		send(a, pose(120f, -100f));
		assertEquals(new ArmState.Pose(true, 90f, -90f, true, Boot.SERVER.method_3780()), ArmState.get(a.player));
		int id = a.player.method_5628();
		// Only b gets the relay: the sender is skipped and mute has no channel.
		assertEquals(List.of(new ArmPoseS2CPayload(id, true, 90f, -90f)), b.received);
		assertEquals(List.of(), a.received);
		assertEquals(List.of(), mute.received);

		// A NaN pose is dropped whole: the stored yaw stays 90 and nothing is relayed.
		send(a, pose(Float.NaN, 0f));
		assertEquals(90f, ArmState.get(a.player).yaw());
		assertEquals(1, b.received.size());

		// A spectator's pose is stored and relayed as inactive, though its angles still travel.
		a.player.spectator = true;
		send(a, pose(10f, 5f));
		assertEquals(new ArmPoseS2CPayload(id, false, 10f, 5f), b.received.get(1));
		assertFalse(ArmState.isActive(a.player));
	}

	@Test
	void poseMovesFromThreeDegreesAndGoesStaleAfterTenTicks() {
		class_3244 h = join();
		class_3222 p = h.player;
		// Moving (0,0) to (2,2) in one tick does not count as moving; the next 3-degree change of
		// pitch, (2,2) to (2,5), does.
		send(h, pose(0f, 0f), pose(2f, 2f));
		assertFalse(ArmState.isArmMoving(p));
		send(h, pose(2f, 5f));
		assertTrue(ArmState.isArmMoving(p));
		// With no new pose, the pose still counts after ten ticks and is dropped on the eleventh.
		for (int i = 0; i < 10; i++) Boot.SERVER.tick();
		assertTrue(ArmState.isAttacking(p));
		Boot.SERVER.tick();
		assertFalse(ArmState.isActive(p));
		assertFalse(ArmState.isAttacking(p));
	}

	@Test
	void disconnectForgetsPoseCooldownAndCracks() {
		class_3244 h = join();
		class_3222 p = h.player;
		class_2338 pos = Boot.stone(0, 65, 2);
		class_1642 zombie = Boot.zombie(0.5, 64, 2.5);
		// One block hit at power 1 leaves crack stage 1 under this player's key.
		send(h, pose(0f, 0f), SwingHitPayload.block(pos, 1f));
		assertEquals(List.of(pos, 1), WORLD.cracks.get(-1 - p.method_5628()));
		// Disconnect clears both the pose and the crack entry.
		h.disconnect();
		assertFalse(ArmState.isActive(p));
		assertNull(WORLD.cracks.get(-1 - p.method_5628()));
		// the same player back a tick after its last hit
		p.removed = false;
		WORLD.spawnEntity(p);
		// The strike comes one tick after the block hit and still lands for 1 damage, so
		// disconnect also cleared the strike gap.
		send(h, pose(0f, 0f), at(zombie, 1f));
		assertEquals(19f, zombie.health, 1e-4);
	}

	@Test
	void swingStrikeDamagesByPower() {
		class_1642 zombie = Boot.zombie(0.5, 64, 2.5);
		Boot.keys(true, true);
		// Power 0.5 takes 0.5 health.
		strike(at(zombie, 0.5f));
		assertEquals(19.5f, zombie.health, 1e-4);
		// The swing_power modifier on attack damage lasts only during the hit and is gone
		// afterwards.
		assertFalse(Boot.serverPlayer().method_5996(class_5134.field_23721).hasModifier(class_2960.method_60655("useyourarm", "swing_power")));
	}

	@Test
	void strikeCooldownAndPowerClamp() {
		class_1642 zombie = Boot.zombie(0.5, 64, 2.5);
		Boot.keys(true, true);
		// Power 3 is clamped to 1.5 damage.
		strike(at(zombie, 3f));
		assertEquals(18.5f, zombie.health, 1e-4);
		// These fall one, two and three ticks after the hit, so all are refused.
		for (int i = 0; i < 3; i++) strike(at(zombie, 1f));
		assertEquals(18.5f, zombie.health, 1e-4);
		// Four ticks after the first hit, power 0.05 is raised to the 0.2 floor: 18.5 − 0.2 =
		// 18.3.
		strike(at(zombie, 0.05f));
		assertEquals(18.3f, zombie.health, 1e-4);
		Boot.tick(3);
		// Non-finite power is refused outright instead of being clamped.
		strike(at(zombie, Float.NaN));
		strike(at(zombie, Float.POSITIVE_INFINITY));
		assertEquals(18.3f, zombie.health, 1e-4);
	}

	@Test
	void strikesRefused() {
		class_3222 p = Boot.serverPlayer();
		// The near zombie is 4.2 blocks ahead and can be struck; the far one at 4.4 cannot.
		class_1642 near = Boot.zombie(0.5, 64, 4.7), far = Boot.zombie(0.5, 64, 4.9), dead = Boot.zombie(1.5, 64, 2.5);
		dead.health = 0f;
		class_1542 item = new class_1542(WORLD);
		item.at(-0.5, 64, 2.5);
		WORLD.spawnEntity(item);
		// Without the attack key held, the strike is refused.
		Boot.keys(true, false);
		strike(at(near, 1f));
		assertEquals(20f, near.health);
		Boot.keys(true, true);
		// a refused strike starts no cooldown, so the next tick's strike lands
		for (class_1297 target : List.of(far, dead, item)) {
			strike(at(target, 1f));
			strike(at(near, 1f));
			Boot.tick(3);
		}
		// One landed hit after each of the three refused targets: 20 − 3 = 17.
		assertEquals(17f, near.health, 1e-4);
		assertEquals(20f, far.health);
		assertEquals(0f, dead.health);
		// A dead player and a spectator can't strike either.
		p.health = 0f;
		strike(at(near, 1f));
		p.health = 20f;
		p.spectator = true;
		strike(at(near, 1f));
		assertEquals(17f, near.health, 1e-4);
	}

	@Test
	void vanillaAttacksRefusedOnServerOnly() {
		class_1642 zombie = Boot.zombie(0.5, 64, 2.5);
		class_2338 pos = new class_2338(0, 65, 2);
		WORLD.setBlockState(pos, new class_2680(0.01f, class_2498.STONE));
		// On the server, the vanilla entity attack and the block-breaking start both do nothing.
		Boot.serverPlayer().method_7324(zombie);
		Boot.serverPlayer().field_13974.startBreaking(pos, class_2350.NORTH);
		assertEquals(20f, zombie.health);
		assertFalse(WORLD.method_8320(pos).method_26215());
		// The same attack from the client player still lands, and the client's block callback
		// returns field_5811.
		Boot.player().method_7324(zombie);
		assertEquals(19f, zombie.health, 1e-4);
		assertEquals(class_1269.field_5811, AttackBlockCallback.EVENT.invoker().interact(Boot.player(), Boot.player().method_37908(), MAIN, pos, class_2350.NORTH));
	}

	@Test
	void shearsSwingShears() {
		class_1799 shears = hold(new class_1820());
		class_1472 sheep = new class_1472(WORLD);
		sheep.at(0.5, 64, 2.5);
		WORLD.spawnEntity(sheep);
		class_1642 zombie = Boot.zombie(-1.5, 64, 2.5);
		WORLD.gameEvents.clear();
		Boot.keys(true, true);
		// A sheep is sheared rather than hurt; the shears wear by 1, and one shear sound and one
		// game event follow.
		strike(at(sheep, 1f));
		assertTrue(sheep.sheared);
		assertEquals(20f, sheep.health);
		assertEquals(1, shears.damage);
		assertEquals(List.of(class_2960.vanilla("entity.sheep.shear"), class_3419.field_15248), WORLD.sounds.get(WORLD.sounds.size() - 1).subList(0, 2));
		assertEquals(List.of(class_5712.field_28730), WORLD.gameEvents);
		Boot.tick(3);
		// This strike on the already sheared sheep wears nothing but still starts a new gap, so
		// the zombie strike a tick later is refused and the one three ticks after that lands.
		strike(at(sheep, 1f));
		strike(at(zombie, 1f));
		assertEquals(20f, zombie.health);
		assertEquals(1, shears.damage);
		Boot.tick(2);
		strike(at(zombie, 1f));
		assertEquals(19f, zombie.health, 1e-4);
	}

	@Test
	void swingMiningCracksThenBreaks() {
		class_2338 pos = new class_2338(0, 65, 2);
		WORLD.setBlockState(pos, new class_2680(0.5f, class_2498.STONE));
		Boot.keys(true, true);
		// Power 0.75 on this block leaves crack stage 4 and plays the block's hit sound at pos.
		strike(SwingHitPayload.block(pos, 0.75f));
		assertEquals(List.of(pos, 4), WORLD.cracks.get(crackId()));
		assertEquals(List.of(class_2498.STONE.method_10596(), class_3419.field_15245, pos, 0.5f, 0.6f), WORLD.sounds.get(WORLD.sounds.size() - 1));
		Boot.tick(3);
		// Power 1.5 breaks the block and removes the crack entry.
		strike(SwingHitPayload.block(pos, 1.5f));
		assertTrue(WORLD.method_8320(pos).method_26215());
		assertNull(WORLD.cracks.get(crackId()));
	}

	@Test
	void miningRestartsOnAnotherBlockAndTimesOut() {
		class_2338 a = Boot.stone(1, 65, 2), b = Boot.stone(-1, 65, 2);
		Boot.keys(true, true);
		strike(SwingHitPayload.block(b, 1f));
		Boot.tick(3);
		// Hitting another block restarts the progress there, and the old crack entry is replaced.
		strike(SwingHitPayload.block(a, 1f));
		assertEquals(List.of(a, 1), WORLD.cracks.get(crackId()));
		Boot.tick(3);
		strike(SwingHitPayload.block(b, 1f));
		assertEquals(List.of(b, 1), WORLD.cracks.get(crackId()));
		// Without a further hit the crack stays for the 59 ticks after the hit's tick and is gone
		// on the 60th.
		Boot.tick(59);
		assertEquals(List.of(b, 1), WORLD.cracks.get(crackId()));
		Boot.tick(1);
		assertNull(WORLD.cracks.get(crackId()));
	}

	@Test
	void miningRefusedThenCreativeBreaksAtOnce() {
		class_3222 p = Boot.serverPlayer();
		class_2338 pos = Boot.stone(0, 65, 2), far = Boot.stone(0, 65, 7), bedrock = new class_2338(1, 65, 2);
		WORLD.setBlockState(bedrock, class_2680.BEDROCK);
		Boot.keys(true, true);
		int sounds = WORLD.sounds.size();
		// Refused in turn: a position with no block, a block out of reach, bedrock, an unloaded
		// chunk, a block outside a border of 1, and a player who may not change the world. None
		// plays a sound or removes a block.
		strike(SwingHitPayload.block(new class_2338(0, 65, 3), 1f));
		strike(SwingHitPayload.block(far, 1f));
		strike(SwingHitPayload.block(bedrock, 1f));
		WORLD.unloadedChunks.add(List.of(0, 0));
		strike(SwingHitPayload.block(pos, 1f));
		WORLD.unloadedChunks.clear();
		WORLD.border = 1;
		strike(SwingHitPayload.block(pos, 1f));
		WORLD.border = 1000;
		p.allowModifyWorld = false;
		strike(SwingHitPayload.block(pos, 1f));
		assertEquals(sounds, WORLD.sounds.size());
		assertEquals(3, WORLD.blocks.size());
		p.allowModifyWorld = true;
		p.creative = true;
		// In creative even power 0.2 breaks the block at once.
		strike(SwingHitPayload.block(pos, 0.2f));
		assertTrue(WORLD.method_8320(pos).method_26215());
	}

	@Test
	void useGatesNeedArmMode() {
		class_3222 p = Boot.serverPlayer();
		class_2338 brushed = Boot.stone(0, 65, 2), placed = new class_2338(0, 64, 2);
		class_1787 rod = new class_1787();
		for (boolean arm : new boolean[] {false, true}) {
			Boot.keys(arm, false);
			// Without arm mode, using any of these items returns the same stack with count 1 and
			// spawns nothing; in arm mode it spends the item and adds one entity.
			for (class_1792 item : List.of(new class_1823(), new class_1771(), new class_1776(), new class_4537(), new class_1779(), new class_9239())) {
				class_1799 stack = hold(item);
				int entities = WORLD.entityList().size();
				assertSame(stack, item.method_7836(WORLD, p, MAIN).value());
				assertEquals(arm ? 0 : 1, stack.count);
				assertEquals(entities + (arm ? 1 : 0), WORLD.entityList().size());
			}
			class_1799 food = hold(new class_1792(class_9334.field_50075));
			// Food, the brush, block placing and the class_1787 cast likewise only start in arm
			// mode.
			assertEquals(arm ? class_1269.CONSUME : class_1269.field_5814, food.method_7909().method_7836(WORLD, p, MAIN).result());
			assertEquals(arm, p.method_6115());
			p.stopUsingItem();
			class_8162 brush = new class_8162();
			hold(brush);
			assertEquals(arm ? class_1269.CONSUME : class_1269.field_5814, brush.method_7884(new class_1838(WORLD, p, MAIN, brushed)));
			assertEquals(arm, p.method_6115());
			p.stopUsingItem();
			class_1747 blockItem = new class_1747(class_2680.STONE);
			class_1799 blocks = hold(blockItem);
			blockItem.method_7884(new class_1838(WORLD, p, MAIN, placed));
			assertEquals(arm, !WORLD.method_8320(placed).method_26215());
			assertEquals(arm ? 0 : 1, blocks.count);
			hold(rod);
			rod.method_7836(WORLD, p, MAIN);
			assertEquals(arm, p.field_7513 != null);
		}
		class_1676 hook = p.field_7513;
		// Outside arm mode the same use still reels in the cast hook and removes it.
		Boot.keys(false, false);
		rod.method_7836(WORLD, p, MAIN);
		assertNull(p.field_7513);
		assertTrue(hook.removed);
	}

	@Test
	void eatingAndBrushingAdvanceOnlyWhileArmMoves() {
		class_3222 p = Boot.serverPlayer();
		class_2338 pos = Boot.stone(0, 65, 2);
		Boot.keys(true, false);
		class_1799 food = hold(new class_1792(class_9334.field_50075));
		food.method_7909().method_7836(WORLD, p, MAIN);
		// Five still ticks leave the eating time at 32; one moving tick takes it to 31.
		Boot.tick(5);
		assertEquals(32, p.itemUseTimeLeft);
		armTick(40);
		assertEquals(31, p.itemUseTimeLeft);
		Boot.tick(10);
		assertEquals(28, p.itemUseTimeLeft);
		// Alternating ±40 counts keeps the arm moving every tick, so eating finishes within 64
		// ticks and uses up the stack.
		for (int i = 0; i < 64 && p.method_6115(); i++) armTick(i % 2 == 0 ? -40 : 40);
		assertFalse(p.method_6115());
		assertEquals(0, food.count);

		// Four ticks pass before the brush is used.
		Boot.tick(4);
		class_8162 brush = new class_8162();
		hold(brush);
		brush.method_7884(new class_1838(WORLD, p, MAIN, pos));
		Boot.tick(5);
		// The brush's use time also holds at 200 while the arm is still and drops on a moving
		// tick.
		assertEquals(200, p.itemUseTimeLeft);
		armTick(40);
		assertEquals(199, p.itemUseTimeLeft);
	}

	private static class_1676 throwSnowball() {
		hold(new class_1823()).method_7909().method_7836(WORLD, Boot.serverPlayer(), MAIN);
		List<class_1297> all = List.copyOf(WORLD.entityList());
		// The newest entity is taken as the thrown snowball, relying on entityList listing it
		// last.
		return (class_1676) all.get(all.size() - 1);
	}

	@Test
	void projectilesFollowArmOnServerOnly() {
		Boot.keys(true, false);
		// 1000 counts on each axis push the offsets to their limits: yaw 75 and pitch 80.
		Boot.CLIENT.moveMouse(1000, 1000);
		Boot.player().look(0f, -30f);
		Boot.tick(1);
		// Look -30 plus offset 80 gives a 50-degree pitch along yaw 75, at speed 1.5.
		near(class_243.method_1030(50f, 75f).method_1021(1.5), throwSnowball().velocity);
		Boot.player().look(0f, 30f);
		Boot.tick(1);
		// Look 30 plus 80 would be 110 and stops at 90, straight down.
		near(new class_243(0, -1.5, 0), throwSnowball().velocity);
		class_1676 local = new class_1676(Boot.player().method_37908(), Boot.player());
		local.method_24919(Boot.player(), 30f, 0f, 0f, 1f, 0f);
		// A projectile aimed on the client follows the look alone, here pitch 30 with no arm
		// offset.
		near(class_243.method_1030(30f, 0f), local.velocity);
	}

	/** The server player raises a shield with the arm aimed 75 degrees to the left (the yaw limit). */
	private static class_3222 shieldUp() {
		class_3222 p = Boot.serverPlayer();
		hold(new class_1819());
		p.setCurrentHand(MAIN);
		Boot.keys(true, false);
		// 1000 counts would be 150 degrees and stop at the 75-degree yaw limit.
		armTick(1000);
		return p;
	}

	private static class_1282 attackerAt(float yaw) {
		// Places the zombie 2 blocks from the player in the direction of the given yaw.
		class_243 d = class_243.method_1030(0f, yaw).method_1021(2);
		return new class_1282(Boot.zombie(0.5 + d.field_1352, 64, 0.5 + d.field_1350), null);
	}

	@Test
	void shieldStopsAttackersWithin55DegreesOfArm() {
		class_3222 p = shieldUp();
		// Attackers 54 degrees either side of the arm's 75 are blocked (21 and 129). At 19 the gap
		// is 56, so the hit goes through.
		assertFalse(p.damage(attackerAt(21f), 1f));
		assertFalse(p.damage(attackerAt(129f), 1f));
		assertTrue(p.damage(attackerAt(19f), 1f));
		assertEquals(19f, p.health);
	}

	@Test
	void shieldKeepsVanillaForBypassPiercingAndNoPosition() {
		class_3222 p = shieldUp();
		// The attacker on the arm's line is blocked unless the source carries the tag field_43116.
		// A piercing arrow and a source with no entity also get through, and each of these three
		// hits takes 1: 20 − 3 = 17.
		class_1297 zombie = attackerAt(75f).method_5526();
		assertFalse(p.damage(new class_1282(zombie, null), 1f));
		assertTrue(p.damage(new class_1282(zombie, null, class_8103.field_43116), 1f));
		class_1665 arrow = new class_1665(WORLD, zombie);
		arrow.pierceLevel = 1;
		assertTrue(p.damage(new class_1282(arrow, null), 1f));
		assertTrue(p.damage(new class_1282(null, null), 1f));
		assertEquals(17f, p.health);
	}

	@Test
	void brushAimsAlongArm() {
		class_3222 p = Boot.serverPlayer();
		class_2338 ahead = Boot.stone(0, 65, 2), aside = Boot.stone(-2, 65, 0);
		class_8162 brush = new class_8162();
		// Without arm mode the brush hits the stone straight ahead.
		assertEquals(ahead, ((class_3965) brush.method_49999(p)).method_17777());
		Boot.keys(true, false);
		// With the arm turned to yaw 75, the brush's hit moves to the stone off to the side.
		armTick(1000);
		assertEquals(aside, ((class_3965) brush.method_49999(p)).method_17777());
	}
}

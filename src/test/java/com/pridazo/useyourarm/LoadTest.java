/*
 * Starts the game through Boot and checks that the mod's initializers registered exactly what the
 * client and server halves need: three payload types, their receivers, one handler on each event
 * it uses, and one key binding. It also checks that each mixin target carries the added methods
 * and that the two accessor interfaces are implemented.
 */
package com.pridazo.useyourarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static java.util.Map.entry;

import com.pridazo.useyourarm.client.UseYourArmClient;
import com.pridazo.useyourarm.mixin.LivingEntityAccessor;
import com.pridazo.useyourarm.mixin.client.GameRendererAccessor;
import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;
import com.pridazo.useyourarm.network.SwingHitPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.client.resource.language.I18n;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The game starts through the loader: mixins applied, initializers run, everything registered. */
class LoadTest {
	@Test
	void loadsEverything() {
		// Touching Boot starts the game, and its loader runs the initializers before any of the
		// checks below.
		Boot.tick(1);
		// Two C2S types and one S2C type, so each set below accounts for every registered codec.
		assertEquals(3, PayloadTypeRegistry.playC2S().codecs.size() + PayloadTypeRegistry.playS2C().codecs.size());
		assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(SwingHitPayload.ID.id()));
		assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(ArmPoseC2SPayload.ID.id()));
		assertEquals(ArmPoseS2CPayload.CODEC, PayloadTypeRegistry.playS2C().codecs.get(ArmPoseS2CPayload.ID.id()));
		// Two server receivers, matching the two C2S payloads, and one client receiver for the S2C
		// pose.
		assertEquals(2, ServerPlayNetworking.RECEIVERS.size());
		assertEquals(1, ClientPlayNetworking.RECEIVERS.size());
		assertEquals(1, AttackEntityCallback.EVENT.handlers.size());
		assertEquals(1, AttackBlockCallback.EVENT.handlers.size());
		assertEquals(1, ServerTickEvents.END_SERVER_TICK.handlers.size());
		assertEquals(1, ServerPlayConnectionEvents.DISCONNECT.handlers.size());
		assertEquals(1, ClientPlayConnectionEvents.DISCONNECT.handlers.size());
		assertEquals(1, ClientTickEvents.END_CLIENT_TICK.handlers.size());
		assertEquals(1, WorldRenderEvents.START.handlers.size());
		assertEquals(1, KeyBindingHelper.KEYS.size());
		// The key binding's default code and the translations of its name and category come from
		// the mod's registration and language data.
		assertEquals(82, UseYourArmClient.armKey.code);
		assertEquals("Arm Mode", I18n.translate(UseYourArmClient.armKey.translationKey));
		assertEquals("Use Your Arm", I18n.translate(UseYourArmClient.armKey.category));
		// every mixin is woven into its targets (a failing one would have stopped the JVM)
		Map.ofEntries(entry(class_1747.class, 1), entry(class_8162.class, 2), entry(class_1792.class, 1), entry(class_1309.class, 3),
				entry(class_1787.class, 1), entry(class_1676.class, 2), entry(class_1823.class, 1), entry(class_1771.class, 1),
				entry(class_1776.class, 1), entry(class_4537.class, 1), entry(class_1779.class, 1), entry(class_9239.class, 1),
				entry(class_572.class, 1), entry(class_329.class, 2), entry(class_757.class, 2), entry(class_759.class, 5), entry(class_1297.class, 1))
				.forEach((target, n) -> assertTrue(Arrays.stream(target.getDeclaredMethods()).filter(m -> m.getName().contains("useyourarm$")).count() >= n, target.getName()));
		// The accessor interfaces must be implemented by the server player and by
		// CLIENT.field_1773, or calls made through them would fail.
		assertTrue(Boot.serverPlayer() instanceof LivingEntityAccessor && Boot.CLIENT.field_1773 instanceof GameRendererAccessor);
	}
}

package com.pridazo.useyourarm;

import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;
import com.pridazo.useyourarm.network.SwingHitPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entrypoint. Registers the payloads and delegates to the
 * server-side swing and pose handlers.
 */
public class UseYourArm implements ModInitializer {
	public static final String MOD_ID = "useyourarm";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * When true, vanilla attack and block-break paths are rejected on the
	 * server, so the swing arm is the only way to hit entities or break blocks.
	 */
	public static final boolean ENFORCE_SWING_ONLY = true;

	@Override
	public void onInitialize() {
		// Payload types are registered before the receivers that decode them.
		PayloadTypeRegistry.playC2S().register(SwingHitPayload.ID, SwingHitPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(ArmPoseC2SPayload.ID, ArmPoseC2SPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ArmPoseS2CPayload.ID, ArmPoseS2CPayload.CODEC);

		// Handlers run on the server thread via execute(), because SwingServerHandler's maps are
		// main-thread only.
		ServerPlayNetworking.registerGlobalReceiver(SwingHitPayload.ID, (payload, context) ->
				context.server().execute(() -> SwingServerHandler.handle(context.player(), payload)));

		ServerPlayNetworking.registerGlobalReceiver(ArmPoseC2SPayload.ID, (payload, context) ->
				context.server().execute(() -> ArmState.receive(context.player(), payload)));

		// On the server, deny vanilla attacks unless SwingServerHandler is relaying one.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Client side: pass through; the server decides.
			if (world.method_8608()) return class_1269.field_5811;
			// Every server-side attack is refused except the one SwingServerHandler.hitEntity
			// relays while its flag is set.
			if (ENFORCE_SWING_ONLY && !SwingServerHandler.isSwingAttackInProgress()) return class_1269.field_5814;
			// Server, inside the SwingServerHandler relay — let vanilla's damage path run.
			return class_1269.field_5811;
		});

		// On the server, vanilla block attacks are rejected; the client is left alone.
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			if (world.method_8608()) return class_1269.field_5811;
			// Swing-mined blocks break through method_14266 and never raise this callback, so
			// rejecting it leaves swing mining working.
			if (ENFORCE_SWING_ONLY) return class_1269.field_5814;
			return class_1269.field_5811;
		});

		// Drive server-side swing-mine break progress.
		ServerTickEvents.END_SERVER_TICK.register(SwingServerHandler::tick);

		// Clean up server-side break progress, attack rate-limit and pose when a player logs out.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Both handlers are cleared so no pose, cooldown or crack overlay outlives the
			// connection.
			SwingServerHandler.forget(handler.method_32311());
			ArmState.forget(handler.method_32311());
		});

		LOGGER.info("Use Your Arm loaded");
	}
}

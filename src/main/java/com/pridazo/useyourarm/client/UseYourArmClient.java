package com.pridazo.useyourarm.client;

import com.pridazo.useyourarm.ArmState;
import com.pridazo.useyourarm.network.ArmPoseS2CPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class UseYourArmClient implements ClientModInitializer {
	/**
	 * Read by ArmController.tick every tick, so it must be set before the first tick.
	 */
	public static class_304 armKey;

	@Override
	public void onInitializeClient() {
		// Held to control the arm mode (key code 82 = R).
		armKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.useyourarm.arm_mode",
				class_3675.class_307.field_1668,
				82,
				"category.useyourarm"
		));

		// Lets shared code query the local player's arm state.
		ArmState.client = new ArmState.ClientHooks() {
			// Only the local player is driven by this client's arm controller.
			private boolean isLocal(class_1657 player) {
				return player == class_310.method_1551().field_1724;
			}

			@Override
			public boolean isActive(class_1657 player) {
				return isLocal(player) && ArmController.isActive();
			}

			@Override
			public float[] offsets(class_1657 player) {
				// Zero whenever arm mode is off, even while the arms still ease back. offsetsFor
				// reports those easing values instead.
				return isLocal(player) && ArmController.isActive()
						? new float[] {ArmController.yawOffset(), ArmController.pitchOffset()} : new float[] {0f, 0f};
			}

			@Override
			public boolean isArmMoving(class_1657 player) {
				return !isLocal(player) || ArmController.isArmMoving(); // other players always count as moving
			}

			@Override
			public boolean isAttacking(class_1657 player) {
				return isLocal(player) && ArmController.isAttacking();
			}
		};

		// Arm poses of other players, applied on the client thread.
		ClientPlayNetworking.registerGlobalReceiver(ArmPoseS2CPayload.ID, (payload, context) ->
				context.client().execute(() -> RemoteArmPoses.onPacket(payload)));

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> RemoteArmPoses.clear());

		// Per-tick state and network sends run once per client tick, after the game's own tick
		// work.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			ArmController.tick(client);
			RemoteArmPoses.tick(client);
		});

		// Per-frame easing at the start of each world render.
		WorldRenderEvents.START.register(context -> {
			ArmController.onFrame();
			RemoteArmPoses.onFrame();
		});
	}
}

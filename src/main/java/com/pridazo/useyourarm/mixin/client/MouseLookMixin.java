package com.pridazo.useyourarm.mixin.client;

import com.pridazo.useyourarm.client.ArmController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the mouse movement that turns the local player's look to ArmController; while arm mode
 * consumes it, the camera does not turn.
 */
@Mixin(class_1297.class)
@Environment(EnvType.CLIENT)
public abstract class MouseLookMixin {

    @Inject(method = "changeLookDirection", at = @At("HEAD"), cancellable = true)
    private void useyourarm$moveArms(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        // Only the local player's look is driven by this client's mouse.
        if ((Object) this == class_310.method_1551().field_1724 && ArmController.onMouseMove(cursorDeltaX, cursorDeltaY)) {
            ci.cancel();
        }
    }
}

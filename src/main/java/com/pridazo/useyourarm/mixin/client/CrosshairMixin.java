/*
 * Shifts the crosshair by wrapping class_329's renderCrosshair in a pushed matrix. At the head,
 * the draw context's matrix stack is pushed and translated by the x and y from
 * ArmHud.crosshairOffset. At return it is popped, so only the crosshair drawing is shifted.
 */
package com.pridazo.useyourarm.mixin.client;

import com.pridazo.useyourarm.client.ArmHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class CrosshairMixin {

    @Inject(method = "renderCrosshair", at = @At("HEAD"))
    private void useyourarm$moveCrosshair(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        float[] off = ArmHud.crosshairOffset(ctx, tickCounter);
        ctx.method_51448().method_22903();
        // The z translation stays 0, so the shift is only in the screen plane.
        ctx.method_51448().method_46416(off[0], off[1], 0.0f);
    }

    @Inject(method = "renderCrosshair", at = @At("RETURN"))
    private void useyourarm$restoreCrosshair(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // @At("RETURN") runs before every return of renderCrosshair, so each push at the head gets
        // its matching pop.
        ctx.method_51448().method_22909();
    }
}

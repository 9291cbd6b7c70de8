package com.pridazo.useyourarm.mixin.client;

import com.pridazo.useyourarm.client.ArmController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Recompute the attack/use target in Arm Mode from the arm's aim.
 * Injected at the TAIL of {@code updateCrosshairTarget}, so vanilla has
 * already filled {@code crosshairTarget}/{@code targetedEntity} for the camera view;
 * we overwrite both with the arm-aimed result.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class CrosshairTargetMixin {

    @Shadow @Final class_310 field_4015;

    @Inject(method = "updateCrosshairTarget", at = @At("TAIL"))
    private void useyourarm$targetWithArm(float tickDelta, CallbackInfo ci) {
        // Without Arm Mode or a local player, vanilla's camera-based target stays.
        if (!ArmController.isActive() || field_4015.field_1724 == null) return;
        // When the camera entity is not the local player, the arm aim does not apply and vanilla's
        // target is kept.
        if (field_4015.method_1560() != field_4015.field_1724) return;

        class_239 result = ArmController.armTarget(field_4015.field_1724);
        field_4015.field_1765 = result;
        // An entity is targeted only for an entity hit. Any other result clears it, so the two
        // fields always agree.
        field_4015.field_1692 = result instanceof class_3966 er ? er.method_17782() : null;
    }
}

package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1838;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_8162;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Brushing requires Arm Mode, and in Arm Mode the brushed target comes from the
 * arm's aim instead of the view.
 */
@Mixin(class_8162.class)
public abstract class BrushItemMixin {

    @Inject(method = "useOnBlock", at = @At("HEAD"), cancellable = true)
    private void useyourarm$requireArmMode(class_1838 context,
                                           CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = context.method_8036();
        // Same gate as block placing. A context without a player keeps vanilla behaviour.
        if (player != null && !ArmState.isActive(player)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    /** Vanilla gets the brushable target from a view ray — aim with the arm so
     *  the stroke lands where the hand points. */
    @Inject(method = "getHitResult", at = @At("HEAD"), cancellable = true)
    private void useyourarm$aimWithArm(class_1657 player,
                                       CallbackInfoReturnable<class_239> cir) {
        // Outside Arm Mode, vanilla's own view-ray target is kept.
        if (!ArmState.isActive(player)) return;
        class_243 eye = player.method_33571();
        // The ray runs from the eye to eye + aimDirection × method_55754, so its length equals
        // that value only when aimDirection has unit length.
        class_243 end = eye.method_1019(ArmState.aimDirection(player)
                .method_1021(player.method_55754()));
        // This raycast result replaces vanilla's hit result entirely, so the brush acts on
        // whatever this ray hits.
        cir.setReturnValue(player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player)));
    }
}

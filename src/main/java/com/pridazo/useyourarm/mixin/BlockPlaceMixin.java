/*
 * Cancels block placement by class_1747 outside Arm Mode: at the head of useOnBlock, when ArmState
 * says the acting player is not active, it returns class_1269.field_5814 early, so none of the
 * original method runs.
 */
package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Placing blocks only works in Arm Mode. */
@Mixin(class_1747.class)
public abstract class BlockPlaceMixin {

    @Inject(method = "useOnBlock", at = @At("HEAD"), cancellable = true)
    private void useyourarm$requireArmMode(class_1838 context,
                                           CallbackInfoReturnable<class_1269> cir) {
        class_1657 player = context.method_8036();
        // A null player is let through to the original method, so uses without a player are
        // unaffected.
        if (player != null && !ArmState.isActive(player)) {
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}

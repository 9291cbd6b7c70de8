/*
 * Blocks eating outside Arm Mode at the head of class_1792's use. A stack carrying the
 * class_9334.field_50075 component is refused while ArmState reports the user as not active. In
 * that case use returns method_22431 on that same stack, and none of the original body runs.
 */
package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Eating requires Arm Mode. */
@Mixin(class_1792.class)
public abstract class EatingMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void useyourarm$requireArmModeToEat(class_1937 world, class_1657 user, class_1268 hand,
                                                CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 stack = user.method_5998(hand);
        // Only stacks with this component are checked; any other item's use passes through
        // unchanged, whatever the arm state.
        boolean consumable = stack.method_57826(class_9334.field_50075);
        if (consumable && !ArmState.isActive(user)) {
            cir.setReturnValue(class_1271.method_22431(stack));
        }
    }
}

package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Casting the rod requires Arm Mode. Reeling in stays allowed in both modes.
 */
@Mixin(class_1787.class)
public abstract class FishingRodItemMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void useyourarm$requireArmModeToCast(class_1937 world, class_1657 user, class_1268 hand,
                                                 CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // no hook out yet: this use is a cast
        boolean casting = user.field_7513 == null;
        // Only a cast is gated. With a hook already out, use reels in and passes through in both
        // modes. The held stack returns in the result, cancelling vanilla.
        if (casting && !ArmState.isActive(user)) {
            cir.setReturnValue(class_1271.method_22431(user.method_5998(hand)));
        }
    }
}

/*
 * Blocks every listed throwable item outside Arm Mode, using one head injection shared by the use
 * method of all six classes in the @Mixin list. When ArmState reports the user as not active, use
 * returns method_22431 with the stack in the used hand, and none of the original body runs.
 */
package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1771;
import net.minecraft.class_1776;
import net.minecraft.class_1779;
import net.minecraft.class_1799;
import net.minecraft.class_1823;
import net.minecraft.class_1937;
import net.minecraft.class_4537;
import net.minecraft.class_9239;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Using throwable items requires Arm Mode. */
@Mixin({
        // Each class listed here must declare a use method matching the injector's parameters, and
        // that method gets the same check.
        class_1823.class,
        class_1771.class,
        class_1776.class,
        class_4537.class,
        class_1779.class,
        class_9239.class,
})
public abstract class ThrowableItemsMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void useyourarm$requireArmMode(class_1937 world, class_1657 user, class_1268 hand,
                                           CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // No item property is consulted here, so every use of these items is blocked outside Arm
        // Mode.
        if (!ArmState.isActive(user)) {
            cir.setReturnValue(class_1271.method_22431(user.method_5998(hand)));
        }
    }
}

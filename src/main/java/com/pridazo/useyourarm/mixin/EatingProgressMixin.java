package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_8162;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops the eating and brushing counter while the player's arm isn't moving.
 */
@Mixin(class_1309.class)
public abstract class EatingProgressMixin {

    /**
     * Cancelling at HEAD skips this whole tick, so while the arm is still the use counter does not
     * advance at all.
     */
    @Inject(method = "tickActiveItemStack", at = @At("HEAD"), cancellable = true)
    private void useyourarm$pauseWhenHandStill(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        // Only players currently using an item are considered. All other entities tick as vanilla
        // does.
        if (!(self instanceof class_1657 player) || !self.method_6115()) return;

        class_1799 active = self.method_6030();
        // Only food and brush uses are paused — other active items keep vanilla pacing.
        boolean effortItem = active.method_57826(class_9334.field_50075)
                || active.method_7909() instanceof class_8162;
        if (!effortItem) return;
        // The active item is no longer in the active hand: untouched vanilla behaviour.
        if (!class_1799.method_7984(self.method_5998(self.method_6058()), active)) return;

        // A moving arm lets this tick run normally. Progress only advances on ticks with movement.
        if (!ArmState.isArmMoving(player)) ci.cancel();
    }
}

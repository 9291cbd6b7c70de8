package com.pridazo.useyourarm.mixin.client;

import com.pridazo.useyourarm.client.ArmController;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_8162;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the controlled hand's first-person item rotated by the arm offsets, and
 * drops vanilla's swing and equip animations on it while posed.
 */
@Mixin(class_759.class)
@Environment(EnvType.CLIENT)
public abstract class HeldItemRendererMixin {

    /**
     * Shoulder pivot for the first-person rotation; x is mirrored for the left arm.
     */
    private static final float PIVOT_X = 0.35f;
    private static final float PIVOT_Y = -0.45f;
    private static final float PIVOT_Z = 0.15f;

    /** Posed, and this is the controlled hand. */
    private static boolean useyourarm$posed(class_742 player, class_1268 hand) {
        // A non-zero tool offset alone does not make a hand posed, so swing and equip animations
        // still play while merely sliding.
        return ArmController.isPosed() && hand == ArmController.controlledHand(player);
    }

    @Inject(method = "renderFirstPersonItem", at = @At("HEAD"))
    private void useyourarm$poseArm(class_742 player, float tickDelta,
                                    float pitch, class_1268 hand, float swingProgress, class_1799 item,
                                    float equipProgress, class_4587 matrices,
                                    class_4597 vertexConsumers, int light,
                                    CallbackInfo ci) {
        // The push happens before the early return below, because popArm pops on every call.
        // Pushing only conditionally would unbalance the matrix stack.
        matrices.method_22903();
        // A non-zero tool offset on the controlled hand still needs the transform,
        // even when the arm is not posed.
        boolean sliding = ArmController.toolOffset() != 0.0f
                && hand == ArmController.controlledHand(player);
        // Neither posed nor sliding: the pushed matrix is left unchanged.
        if (!useyourarm$posed(player, hand) && !sliding) return;
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        // The pivot is mirrored for the left arm, so x becomes -0.35.
        float px = arm == class_1306.field_6183 ? PIVOT_X : -PIVOT_X;
        // Rotate about the shoulder pivot by the arm's yaw/pitch offsets so the held
        // item tracks the aim.
        matrices.method_46416(px, PIVOT_Y, PIVOT_Z);
        // As for the arm ray, the yaw turns about the vertical and the pitch offset adds to the
        // look pitch: the camera's pitch is undone, then yaw and the summed pitch are applied, so
        // the pitch tilts about the already-turned axis. Swapping them changes the result.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-ArmController.yawOffset()));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(
                -class_3532.method_15363(pitch + ArmController.pitchOffset(), -90f, 90f)));
        // slide along the (negative) forward axis by the tool offset
        matrices.method_46416(0, 0, -ArmController.toolOffset());
        // This undoes the pivot translation, so the vanilla transforms that follow start from the
        // original origin. The tool slide sits inside the pivot frame and follows the rotated
        // forward axis.
        matrices.method_46416(-px, -PIVOT_Y, -PIVOT_Z);
    }

    @Inject(method = "renderFirstPersonItem", at = @At("RETURN"))
    private void useyourarm$popArm(class_742 player, float tickDelta,
                                   float pitch, class_1268 hand, float swingProgress, class_1799 item,
                                   float equipProgress, class_4587 matrices,
                                   class_4597 vertexConsumers, int light,
                                   CallbackInfo ci) {
        // Pops the push made at HEAD on every return of renderFirstPersonItem.
        matrices.method_22909();
    }

    /**
     * ordinal 0 is the first float parameter, tickDelta. Returning 0 drops the sub-tick
     * interpolation of the use animation.
     */
    @ModifyVariable(method = "renderFirstPersonItem", at = @At("HEAD"),
                              argsOnly = true, ordinal = 0)
    private float useyourarm$freezePausedUseAnimation(float tickDelta, class_742 player, float tickDeltaArg,
                                                     float pitch, class_1268 hand,
                                                     float swingProgressArg,
                                                     class_1799 item, float equipProgressArg,
                                                     class_4587 matrices,
                                                     class_4597 vertexConsumers,
                                                     int light) {
        // Freeze the use animation of a food or brush use that is paused because
        // the arm isn't moving.
        if (player.method_6115() && player.method_6058() == hand && !ArmController.isArmMoving()) {
            class_1799 active = player.method_6030();
            // Mirrors the food-or-brush test in EatingProgressMixin, so only uses that can be
            // paused are frozen.
            if (active.method_57826(class_9334.field_50075) || active.method_7909() instanceof class_8162) {
                return 0.0f;
            }
        }
        // Any other use, or a moving arm, keeps vanilla interpolation.
        return tickDelta;
    }

    /** Drop the vanilla attack swing on the posed hand. */
    @ModifyVariable(method = "renderFirstPersonItem", at = @At("HEAD"),
                              argsOnly = true, ordinal = 2)
    private float useyourarm$noVanillaSwing(float swingProgress, class_742 player,
                                            float tickDelta, float pitch, class_1268 hand, float sp,
                                            class_1799 item, float eq,
                                            class_4587 matrices,
                                            class_4597 vertexConsumers, int light) {
        // ordinal counts floats only: tickDelta 0, pitch 1, swingProgress 2.
        return useyourarm$posed(player, hand) ? 0f : swingProgress;
    }

    /** No vanilla equip animation on the posed hand. */
    @ModifyVariable(method = "renderFirstPersonItem", at = @At("HEAD"),
                              argsOnly = true, ordinal = 3)
    private float useyourarm$noEquipBob(float equipProgress, class_742 player,
                                        float tickDelta, float pitch, class_1268 hand, float sp,
                                        class_1799 item, float eq, class_4587 matrices,
                                        class_4597 vertexConsumers, int light) {
        // ordinal 3 is equipProgress. Zero removes the equip animation on the posed hand only.
        return useyourarm$posed(player, hand) ? 0f : equipProgress;
    }

}

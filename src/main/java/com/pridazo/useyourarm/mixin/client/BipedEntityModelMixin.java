package com.pridazo.useyourarm.mixin.client;

import com.pridazo.useyourarm.client.ArmController;
import com.pridazo.useyourarm.client.RemoteArmPoses;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pose the third-person arm toward the player's aim: the controlled arm follows the
 * head rotation plus the player's arm offsets, and the free arm supports a drawn bow
 * or an aimed crossbow.
 */
@Mixin(class_572.class)
@Environment(EnvType.CLIENT)
public abstract class BipedEntityModelMixin {

    @Shadow @Final public class_630 field_3398;
    @Shadow @Final public class_630 field_3401;
    @Shadow @Final public class_630 field_27433;

    /**
     * Offsets are in degrees, while model angles are in radians. Example: 30 × DEG ≈ 0.524.
     */
    private static final float DEG = (float) Math.PI / 180f;
    private static final float HALF_PI = (float) (Math.PI / 2);

    /** Max inward yaw (rad) an arm may reach before it would swing into the torso.
     *  Applied after every pose assignment. */
    private static final float MAX_INWARD_YAW = 0.6f;

    /**
     * inward is field_3675 signed toward the torso by side. Example: on the right arm (sideSign
     * 1), -0.9 gives inward 0.9 > 0.6 and is clamped to -0.6. Outward turn is never limited.
     */
    private static void useyourarm$keepOutOfBody(class_630 arm, float sideSign) {
        float inward = -arm.field_3675 * sideSign;
        if (inward > MAX_INWARD_YAW) arm.field_3675 = -MAX_INWARD_YAW * sideSign;
    }

    /**
     * Runs at TAIL, so these angles overwrite the pose vanilla just set for this frame.
     */
    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void useyourarm$poseArm(class_1309 entity, float limbAngle, float limbDistance,
                                    float age, float headYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof class_1657)) return;
        float[] offsets = RemoteArmPoses.offsetsFor(entity);
        // With no offsets for this entity, the vanilla pose stays.
        if (offsets == null) return;
        // aim = head rotation plus the arm offsets (degrees → radians)
        float aimYaw = field_3398.field_3675 + offsets[0] * DEG;
        // Pitch is clamped to ±π/2, so the arm cannot aim past straight up or down.
        float aimPitch = class_3532.method_15363(field_3398.field_3654 + offsets[1] * DEG, -HALF_PI, HALF_PI);

        class_1268 hand = ArmController.controlledHand(entity);
        // The main hand maps to the main arm, and the off hand to the opposite arm.
        class_1306 arm = hand == class_1268.field_5808 ? entity.method_6068() : entity.method_6068().method_5928();
        class_630 controlled = arm == class_1306.field_6183 ? field_3401 : field_27433;
        class_630 other = arm == class_1306.field_6183 ? field_27433 : field_3401;
        // sideSign mirrors every yaw tweak, so the same constants serve either arm.
        float sideSign = arm == class_1306.field_6183 ? 1.0f : -1.0f;

        // Block pose: shield held chest-high, facing the aim.
        if (ArmController.isBlockingWithShield(entity)) {
            // -1.2 rad (about 69°) instead of -π/2 keeps the shield lower than a fully stretched
            // arm.
            controlled.field_3654 = -1.2f + aimPitch;
            controlled.field_3675 = aimYaw - 0.4f * sideSign;
            controlled.field_3674 = 0f;
            useyourarm$keepOutOfBody(controlled, sideSign);
            // Returning here means blocking takes priority over the bow and crossbow poses.
            return;
        }

        // BASE: arm stretched out along the aim
        controlled.field_3654 = -HALF_PI + aimPitch;
        controlled.field_3675 = aimYaw;
        controlled.field_3674 = 0f;

        class_1799 main = entity.method_6047();
        // A drawn bow is found through the active stack in either hand. The crossbow is checked in
        // the main hand only, and counts while in use or when method_7781 holds.
        boolean drawingBow = entity.method_6115() && entity.method_6030().method_7909() instanceof class_1753;
        boolean crossbowAiming = main.method_7909() instanceof class_1764
                && (entity.method_6115() || class_1764.method_7781(main));
        // the free arm backs the drawn bow or aimed crossbow
        if (drawingBow || crossbowAiming) {
            controlled.field_3675 = aimYaw - 0.1f * sideSign;
            other.field_3654 = -HALF_PI + aimPitch;
            other.field_3675 = aimYaw + 0.5f * sideSign;
            other.field_3674 = 0f;
            // The free arm is on the opposite side, so its clamp uses the opposite sign.
            useyourarm$keepOutOfBody(other, -sideSign);
        }
        // This clamp comes last, after every write to the controlled arm's yaw.
        useyourarm$keepOutOfBody(controlled, sideSign);
    }
}

/*
 * Rewrites the pitch and yaw arguments of class_1676's six-argument setVelocity before its body
 * runs, so projectiles follow the arm's aim. Ordinal 0 and ordinal 1 among the float parameters
 * each get the matching entry of ArmState.offsets added. Non-player shooters, and calls where
 * method_8608 on the shooter's world is true, keep the values unchanged.
 */
package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** On the server, projectiles shot by players follow the arm's aim offsets. */
@Mixin(class_1676.class)
public abstract class ProjectileAimMixin {

    // setVelocity(shooter, pitch, yaw, roll, speed, divergence)
    @ModifyVariable(method = "setVelocity(Lnet/minecraft/entity/Entity;FFFFF)V", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float useyourarm$armPitch(float pitch, class_1297 shooter, float pitchArg, float yaw, float roll,
                                      float speed, float divergence) {
        if (!(shooter instanceof class_1657 player) || player.method_37908().method_8608()) return pitch;
        // Offset index 1 is the pitch part, and the sum is clamped to [-90, 90]. For example,
        // pitch 80 with an offset of 25 gives 90, not 105.
        return class_3532.method_15363(pitch + ArmState.offsets(player)[1], -90.0f, 90.0f);
    }

    @ModifyVariable(method = "setVelocity(Lnet/minecraft/entity/Entity;FFFFF)V", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private float useyourarm$armYaw(float yaw, class_1297 shooter, float pitch, float yawArg, float roll,
                                    float speed, float divergence) {
        if (!(shooter instanceof class_1657 player) || player.method_37908().method_8608()) return yaw;
        // Yaw is not clamped: index 0 is added as is, so 170 plus 30 gives 200.
        return yaw + ArmState.offsets(player)[0];
    }
}

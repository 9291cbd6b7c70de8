package com.pridazo.useyourarm.mixin;

import com.pridazo.useyourarm.ArmState;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shielding works where the arm points: a blocking player's shield stops an attack only
 * if the attacker lies within a cone around the arm's aim direction.
 *
 * Scope: server-side players only, while blocking; shield-bypassing damage and piercing
 * arrows keep vanilla handling.
 */
@Mixin(class_1309.class)
public abstract class ShieldBlockMixin {

    /** Shield cone half-angle. */
    private static final float BLOCK_CONE_DEGREES = 55.0f;
    /**
     * cos 55° ≈ 0.574. An attacker within 55° of the aim gives a dot product of at least 0.574 and
     * is blocked.
     */
    private static final double COS_CONE = Math.cos(Math.toRadians(BLOCK_CONE_DEGREES));

    @Inject(method = "blockedByShield", at = @At("HEAD"), cancellable = true)
    private void useyourarm$aimedShield(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        // Returning without a value leaves vanilla to decide for non-players, the client side,
        // players for whom method_6039 is false, and damage with tag field_43116.
        if (!(self instanceof class_1657 player)
                || player.method_37908().method_8608()
                || !player.method_6039()
                || source.method_48789(class_8103.field_43116)) return;

        class_1297 attacker = source.method_5526();
        // Piercing arrows are left to vanilla.
        if (attacker instanceof class_1665 arrow && arrow.method_7447() > 0) return;

        // The direction comes from the attacker's bounding-box centre, or else from the source's
        // own position. It may be null.
        class_243 from = attacker != null ? attacker.method_5829().method_1005() : source.method_5510();
        if (from == null) return; // unknown direction: vanilla default applies

        ArmState.Pose pose = ArmState.get(player);
        float pitch = class_3532.method_15363(player.method_36455() + pose.pitch(), -90.0f, 90.0f);
        // Pitch is clamped before building the vector, so an offset cannot tip the shield past
        // straight up or down.
        class_243 shieldDir = class_243.method_1030(pitch, player.method_5791() + pose.yaw());
        class_243 toAttacker = from.method_1020(player.method_5829().method_1005());
        // An attacker at the player's own centre gives no usable direction. Normalising a
        // near-zero vector is meaningless, so vanilla decides.
        if (toAttacker.method_1027() < 1.0e-6) return;
        // The dot product of unit vectors is the cosine of the angle between them. Example: an
        // attacker 60° off gives 0.5 < 0.574, so it is not blocked.
        cir.setReturnValue(toAttacker.method_1029().method_1026(shieldDir) >= COS_CONE);
    }
}

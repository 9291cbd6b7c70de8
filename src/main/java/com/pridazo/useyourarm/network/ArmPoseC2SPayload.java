/*
 * Carries an active flag, a yaw, a pitch and an attacking flag under the ID
 * "useyourarm"/"arm_pose". CODEC decodes through the private buffer constructor and encodes
 * through write, so both ends share one field layout.
 */
package com.pridazo.useyourarm.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ArmPoseC2SPayload(boolean active, float yaw, float pitch, boolean attacking) implements class_8710 {
    public static final class_8710.class_9154<ArmPoseC2SPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("useyourarm", "arm_pose"));

    public static final class_9139<class_9129, ArmPoseC2SPayload> CODEC =
            class_8710.method_56484(ArmPoseC2SPayload::write, ArmPoseC2SPayload::new);

    /**
     * Reads the fields in declaration order. write must emit them in exactly this order, or each
     * later value is decoded from the wrong bytes.
     */
    private ArmPoseC2SPayload(class_2540 buf) {
        this(buf.readBoolean(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
    }

    private void write(class_2540 buf) {
        buf.method_52964(active);
        buf.method_52941(yaw);
        buf.method_52941(pitch);
        buf.method_52964(attacking);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

/*
 * Same shape as the arm-pose payload, but keyed by an entity id and without the attacking flag,
 * under the ID "useyourarm"/"arm_pose_sync". CODEC decodes through the private constructor and
 * encodes through write.
 */
package com.pridazo.useyourarm.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ArmPoseS2CPayload(int entityId, boolean active, float yaw, float pitch) implements class_8710 {
    public static final class_8710.class_9154<ArmPoseS2CPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("useyourarm", "arm_pose_sync"));

    public static final class_9139<class_9129, ArmPoseS2CPayload> CODEC =
            class_8710.method_56484(ArmPoseS2CPayload::write, ArmPoseS2CPayload::new);

    /**
     * The entity id comes first and uses its own read call, which pairs with the first call in
     * write. The two sequences must stay in lockstep.
     */
    private ArmPoseS2CPayload(class_2540 buf) {
        this(buf.method_10816(), buf.readBoolean(), buf.readFloat(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_10804(entityId);
        buf.method_52964(active);
        buf.method_52941(yaw);
        buf.method_52941(pitch);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

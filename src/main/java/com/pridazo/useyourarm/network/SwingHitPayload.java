/*
 * Encodes one hit as a kind tag, an entity id, a position and a power under the ID
 * "useyourarm"/"swing_hit", with CODEC linking the private constructor to write. The factories
 * fill in whichever field does not apply, so every payload carries all four values and a reader
 * chooses by kind.
 */
package com.pridazo.useyourarm.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Describes a swing hit on either an entity (by id) or a block (by position),
 * together with the power of the swing.
 */
public record SwingHitPayload(int kind, int entityId, class_2338 pos, float power) implements class_8710 {
    /**
     * The two factories below produce only these kind codes.
     */
    public static final int KIND_ENTITY = 0;
    public static final int KIND_BLOCK = 1;

    public static final class_8710.class_9154<SwingHitPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("useyourarm", "swing_hit"));

    public static final class_9139<class_9129, SwingHitPayload> CODEC =
            class_8710.method_56484(SwingHitPayload::write, SwingHitPayload::new);

    /**
     * Decodes kind, entity id, position and power in that order, mirroring write.
     */
    private SwingHitPayload(class_2540 buf) {
        this(buf.method_10816(), buf.method_10816(), buf.method_10811(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_10804(kind);
        buf.method_10804(entityId);
        buf.method_10807(pos);
        buf.method_52941(power);
    }

    public static SwingHitPayload entity(int entityId, float power) {
        return new SwingHitPayload(KIND_ENTITY, entityId, class_2338.field_10980, power);
    }

    public static SwingHitPayload block(class_2338 pos, float power) {
        // For example, block(pos, 2.5f) gives kind 1, entity id 0, that pos and power 2.5.
        return new SwingHitPayload(KIND_BLOCK, 0, pos, power);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}

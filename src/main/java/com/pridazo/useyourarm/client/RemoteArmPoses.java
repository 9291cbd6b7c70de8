package com.pridazo.useyourarm.client;

import com.pridazo.useyourarm.network.ArmPoseS2CPayload;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

/**
 * Client-seitige Interpolation der Arm-Posen anderer Spieler: Ziel-Offsets kommen als Pakete
 * rein, angezeigt wird flüssig im Render-Takt. Für den eigenen Spieler wird der lokale Stand
 * aus {@link ArmController} gelesen.
 */
@Environment(EnvType.CLIENT)
public final class RemoteArmPoses {
    /**
     * 10 ticks at 20 ticks per second.
     */
    private static final int STALE_TICKS = 10; // 0.5 s ohne Paket → Arm zurück zur Ruhe
    private static final float FOLLOW_SPEED = 18f; // wie schnell die Anzeige dem Ziel folgt
    private static final float RETURN_SPEED = 9f;  // wie schnell die Fernarme einklappen

    @Environment(EnvType.CLIENT)
    private static final class State {
        float targetYaw, targetPitch;
        float shownYaw, shownPitch;
        boolean active;
        int ticksSinceUpdate;
    }

    /**
     * Keyed by entity id. Entries go away in tick once inactive and settled, or all at once on
     * clear.
     */
    private static final Map<Integer, State> POSES = new HashMap<>();
    private static long lastFrameNanos = 0L;

    private RemoteArmPoses() {}

    public static void onPacket(ArmPoseS2CPayload payload) {
        // A new entry starts shown at 0 and eases toward the first target.
        State s = POSES.computeIfAbsent(payload.entityId(), id -> new State());
        s.active = payload.active();
        if (payload.active()) {
            s.targetYaw = payload.yaw();
            s.targetPitch = payload.pitch();
        } else {
            s.targetYaw = s.targetPitch = 0f;
        }
        s.ticksSinceUpdate = 0;
    }

    public static void tick(class_310 client) {
        POSES.values().removeIf(s -> {
            s.ticksSinceUpdate++;
            // Bleiben die Pakete aus, klappt der Fernarm nach STALE_TICKS weich ein statt einzufrieren.
            if (s.ticksSinceUpdate > STALE_TICKS && s.active) {
                s.active = false;
                s.targetYaw = s.targetPitch = 0f;
            }
            // Removed only once the shown arm is within 0.5° of rest, so the return finishes
            // first. After that, offsetsFor returns null.
            return !s.active && Math.abs(s.shownYaw) < 0.5f && Math.abs(s.shownPitch) < 0.5f;
        });
    }

    public static void onFrame() {
        long now = System.nanoTime();
        float dt = lastFrameNanos == 0L ? 0f : Math.min((now - lastFrameNanos) / 1_000_000_000f, 0.1f);
        lastFrameNanos = now;
        // The first frame only records the time.
        if (dt <= 0f) {
            return;
        }
        for (State s : POSES.values()) {
            float speed = s.active ? FOLLOW_SPEED : RETURN_SPEED;
            float t = 1f - (float) Math.exp(-speed * dt); // Framerate-unabhängiges Easing
            s.shownYaw   += (s.targetYaw   - s.shownYaw)   * t;
            s.shownPitch += (s.targetPitch - s.shownPitch) * t;
        }
    }

    /**
     * Called on disconnect, since the entity ids belong to the world just left.
     */
    public static void clear() {
        POSES.clear();
    }

    /** @return {yaw, pitch}-Offsets des Spielers oder {@code null}, wenn er nicht posiert. */
    public static float[] offsetsFor(class_1297 entity) {
        class_310 client = class_310.method_1551();
        if (entity == client.field_1724) {
            // Eigener Arm folgt der lokalen Maus, kein Paket nötig.
            if (!ArmController.isPosed()) {
                return null;
            }
            return new float[] {ArmController.yawOffset(), ArmController.pitchOffset()};
        }
        State s = POSES.get(entity.method_5628());
        if (s == null) {
            return null;
        }
        return new float[] {s.shownYaw, s.shownPitch};
    }
}

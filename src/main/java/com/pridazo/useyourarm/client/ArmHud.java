package com.pridazo.useyourarm.client;

import com.pridazo.useyourarm.mixin.client.GameRendererAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

/**
 * Koppelt die Armrichtung mit dem Bildschirm: Das Fadenkreuz wird verschoben, sobald die
 * Arme von der Blickrichtung wegzeigen. Im Drittperson-View gibt es zusätzlich einen
 * Weltmarker ({@link ArmController}).
 */
@Environment(EnvType.CLIENT)
public final class ArmHud {
    private ArmHud() {}

    /**
     * Pixel-Verschiebung des Fadenkreuzes.
     * Berechnet durch Projektion der Armrichtung mit dem aktuellen Sichtfeld.
     */
    public static float[] crosshairOffset(class_332 context, class_9779 tickCounter) {
        float yawOff = ArmController.yawOffset();
        float pitchOff = ArmController.pitchOffset();
        // With no offset the crosshair stays centred and the projection is skipped.
        if (yawOff == 0f && pitchOff == 0f) {
            return new float[] {0f, 0f};
        }

        class_310 client = class_310.method_1551();
        int w = context.method_51421();
        int h = context.method_51443();

        // Armrichtung in Kamera-Koordinaten (z zeigt nach vorne).
        double yaw = Math.toRadians(yawOff);
        double pitch = Math.toRadians(pitchOff);
        double dx = Math.sin(yaw) * Math.cos(pitch);
        double dy = Math.sin(pitch);
        // dz stays positive because yaw is within ±75 and pitch within -70..80. For example, yaw
        // 75 and pitch 80 give dz ≈ 0.259·0.174 ≈ 0.045.
        double dz = Math.cos(yaw) * Math.cos(pitch);

        // Das Sichtfeld, mit dem auch die Welt gerendert wird.
        double fov = ((GameRendererAccessor) client.field_1773)
                .useyourarm$getFov(client.field_1773.method_19418(), tickCounter.method_60637(true), true);
        double tanHalfFov = Math.tan(Math.toRadians(fov / 2.0));
        double aspect = (double) w / h;

        // For example, fov 70, aspect 16:9, yaw 20 and w = 480: tan20 / (tan35·1.78) ≈ 0.29, times
        // 240 ≈ 70 px right.
        float x = (float) ((dx / dz) / (tanHalfFov * aspect) * (w / 2.0));
        float y = (float) ((dy / dz) / tanHalfFov * (h / 2.0));

        // Am Bildschirmrand bleibt der Punkt kleben (Kreuz vollständig im Viewport).
        x = class_3532.method_15363(x, -w / 2f + 8f, w / 2f - 8f);
        y = class_3532.method_15363(y, -h / 2f + 8f, h / 2f - 8f);

        return new float[] {x, y};
    }
}

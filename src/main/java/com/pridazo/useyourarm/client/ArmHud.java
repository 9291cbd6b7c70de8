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

        // Armrichtung in Kamera-Koordinaten (z zeigt nach vorne). As for the arm ray, the pitch
        // offset adds to the look pitch and the yaw turns about the vertical, so the direction is
        // tilted back by the camera's pitch.
        float lookPitch = client.field_1724.method_36455();
        double look = Math.toRadians(lookPitch);
        double yaw = Math.toRadians(yawOff);
        double pitch = Math.toRadians(class_3532.method_15363(lookPitch + pitchOff, -90f, 90f));
        double dx = Math.sin(yaw) * Math.cos(pitch);
        double ahead = Math.cos(yaw) * Math.cos(pitch);
        double dy = Math.sin(pitch) * Math.cos(look) - ahead * Math.sin(look);
        // An arm turned behind the camera's plane sticks to the edge it points toward. For
        // example, look 45° down, pitch -70 and yaw 75 give dz ≈ -0.13.
        double dz = Math.max(ahead * Math.cos(look) + Math.sin(pitch) * Math.sin(look), 1.0e-3);

        // Das Sichtfeld, mit dem auch die Welt gerendert wird.
        double fov = ((GameRendererAccessor) client.field_1773)
                .useyourarm$getFov(client.field_1773.method_19418(), tickCounter.method_60637(true), true);
        double tanHalfFov = Math.tan(Math.toRadians(fov / 2.0));
        double aspect = (double) w / h;

        // For example, a level look, fov 70, aspect 16:9, yaw 20 and w = 480: tan20 / (tan35·1.78)
        // ≈ 0.29, times 240 ≈ 70 px right.
        float x = (float) ((dx / dz) / (tanHalfFov * aspect) * (w / 2.0));
        float y = (float) ((dy / dz) / tanHalfFov * (h / 2.0));

        // Am Bildschirmrand bleibt der Punkt kleben (Kreuz vollständig im Viewport).
        x = class_3532.method_15363(x, -w / 2f + 8f, w / 2f - 8f);
        y = class_3532.method_15363(y, -h / 2f + 8f, h / 2f - 8f);

        return new float[] {x, y};
    }
}

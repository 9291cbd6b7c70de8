package com.pridazo.useyourarm.client;

import com.pridazo.useyourarm.ArmState;
import com.pridazo.useyourarm.network.ArmPoseC2SPayload;
import com.pridazo.useyourarm.network.SwingHitPayload;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5147;
import net.minecraft.class_746;
import net.minecraft.class_8162;
import net.minecraft.class_9334;
import net.minecraft.class_9362;

import org.joml.Vector3f;

/**
 * Client-side "arm mode": while the key is held, mouse movement turns the arms instead of the
 * camera. The yaw/pitch offsets are sent to the server so other players see the arms, and fast
 * throws strike entities and blocks along the swept path.
 */
@Environment(EnvType.CLIENT)
public final class ArmController {
    // Raw look offsets
    public static final float ARM_SENSITIVITY = 0.15F;  // degrees per mouse delta unit
    /**
     * Kept below 90 so the arm never turns behind the player: cos(75°) ≈ 0.26 keeps its level
     * forward component positive.
     */
    public static final float MAX_YAW = 75.0F;          // horizontal limit (left/right)
    public static final float MIN_PITCH = -70.0F;       // upward limit
    public static final float MAX_PITCH = 80.0F;        // downward limit

    // Swing power: how fast the arm must move (degrees per tick) for a strike to land
    public static final float MIN_HIT_SPEED = 8.0F;
    /**
     * Power is speed / 28, clamped to [0.2, 1.5]. For example, 8 deg/tick gives 0.29, 14 gives
     * 0.5, 28 gives 1.0, and anything from 42 up gives 1.5.
     */
    public static final float FULL_POWER_SPEED = 28.0F;
    public static final float MAX_POWER = 1.5F;

    /** Samples along the path swept since the last tick when looking for a hit. */
    private static final int SWEEP_SAMPLES = 6;

    /** How fast the released arms ease back to 0. */
    private static final float RETURN_SPEED = 9.0F;

    /**
     * How far the melee tool is pulled back (retracted) or pushed out (drawn), and how fast it
     * eases between the two.
     */
    public static final float TOOL_RETRACT = 0.08F;
    public static final float TOOL_EXTEND = 0.12F;
    private static final float TOOL_SLIDE_SPEED = 14.0F;

    /** Extra hitbox inflation for shearable entities (see {@link #nearbyShearable}). */
    private static final double SHEAR_MARGIN = 0.6;

    /** Distance of the third-person aim marker along the arm direction. */
    private static final double MARKER_RANGE = 24.0;

    private static boolean active = false;
    private static boolean attacking = false;
    private static float yawOffset = 0f;
    private static float pitchOffset = 0f;
    /**
     * Offsets as of the end of the previous tick; the difference to the current ones gives the
     * per-tick speed and the swept path.
     */
    private static float prevYawOffset = 0f;
    private static float prevPitchOffset = 0f;
    private static float speed = 0f;
    private static boolean swingConsumed = false;   // one strike per throw
    /**
     * Starts high so the 4-tick gap never blocks the first strike.
     */
    private static int ticksSinceHit = 100;
    /**
     * 0 means no frame seen yet, so the first frame runs with dt = 0.
     */
    private static long lastFrameNanos = 0L;
    /**
     * Draw progress of the tool: -1 = fully retracted, +1 = fully drawn, 0 = rest. Eased toward
     * its target in render frames ({@link #onFrame}), not game ticks.
     */
    private static float toolExtension = 0f;
    private static int clientTicks = 0;
    /**
     * Far in the past so isArmMoving stays false until the arm first moves.
     */
    private static int lastMovingTick = -1000;

    private ArmController() {}

    public static boolean isActive() {
        return active;
    }

    /** Whether the attack key is held — only true while arm mode is on. */
    public static boolean isAttacking() {
        return attacking;
    }

    /** Whether this stack counts as a melee tool, judged by its item class. */
    public static boolean isMeleeTool(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1829 || item instanceof class_1766 || item instanceof class_9362;
    }

    /** Current tool offset, scaled by {@link #TOOL_EXTEND} when drawn and {@link #TOOL_RETRACT} when retracted. */
    public static float toolOffset() {
        // The sign picks the scale. For example, +0.5 gives 0.06 and -1 gives -0.08.
        return toolExtension > 0f ? toolExtension * TOOL_EXTEND : toolExtension * TOOL_RETRACT;
    }

    /** Whether arm mode is on or the arms have not yet returned to rest. */
    public static boolean isPosed() {
        // The 0.5° threshold ends the pose before onFrame snaps the offsets to exactly 0 at 0.05°.
        return active || Math.abs(yawOffset) > 0.5f || Math.abs(pitchOffset) > 0.5f;
    }

    /** Whether the stack is one of the use items arm mode handles (by item class or data component). */
    public static boolean isArmModeItem(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1753 || item instanceof class_1764 || item instanceof class_1819
                || item instanceof class_1835 || item instanceof class_8162 || stack.method_57826(class_9334.field_50075);
    }

    /** Whether the entity is currently using a shield. */
    public static boolean isBlockingWithShield(class_1309 entity) {
        return entity.method_6115() && entity.method_6030().method_7909() instanceof class_1819;
    }

    /**
     * Which hand arm mode poses: the hand holding the raised shield while blocking
     * ({@link #isBlockingWithShield}), otherwise the main hand.
     */
    public static class_1268 controlledHand(class_1309 entity) {
        return isBlockingWithShield(entity) ? entity.method_6058() : class_1268.field_5808;
    }

    /** Whether arm mode is on and the arm moved noticeably within the last few ticks. */
    public static boolean isArmMoving() {
        // True for 3 ticks after the last tick whose raw speed reached 3 deg/tick.
        return active && clientTicks - lastMovingTick <= ArmState.MOVING_GRACE_TICKS;
    }

    public static float yawOffset() {
        return yawOffset;
    }

    public static float pitchOffset() {
        return pitchOffset;
    }

    public static float speed() {
        return speed;
    }

    public static float powerFor(float degreesPerTick) {
        if (degreesPerTick < MIN_HIT_SPEED) {
            return 0f;
        }
        // With MIN_HIT_SPEED at 8, the result is never below 8/28 ≈ 0.29.
        return class_3532.method_15363(degreesPerTick / FULL_POWER_SPEED, 0.2f, MAX_POWER);
    }

    /**
     * Moves the arms with the mouse. Returns {@code true} while arm mode is active, so the
     * caller can consume the movement.
     */
    public static boolean onMouseMove(double dx, double dy) {
        if (!active) {
            return false;
        }
        // For example, 100 units of mouse delta turn the arm 15°. The clamps keep yaw and pitch
        // within the limits above.
        yawOffset = class_3532.method_15363(yawOffset + (float) dx * ARM_SENSITIVITY, -MAX_YAW, MAX_YAW);
        pitchOffset = class_3532.method_15363(pitchOffset + (float) dy * ARM_SENSITIVITY, MIN_PITCH, MAX_PITCH);
        return true;
    }

    /**
     * Eases {@link #toolExtension} toward its target with frame-rate-independent exponential
     * smoothing, and eases released arms back to rest. Runs from the render loop, not from
     * {@link #tick}.
     */
    public static void onFrame() {
        long now = System.nanoTime();
        // dt is in seconds and capped at 0.1 s so a stall does not jump the easing. The first
        // frame gets 0, so nothing moves.
        float dt = lastFrameNanos == 0L ? 0f : Math.min((now - lastFrameNanos) / 1_000_000_000f, 0.1f);
        lastFrameNanos = now;

        class_310 client = class_310.method_1551();
        // While an item is in use, the tool stays at rest.
        boolean usingItem = client.field_1724 != null && client.field_1724.method_6115();
        boolean meleeTool = client.field_1724 != null && isMeleeTool(client.field_1724.method_6047());
        float target = (active && !usingItem && meleeTool) ? (attacking ? 1f : -1f) : 0f;
        // Closes a 1 - e^(-14·dt) share of the gap each frame, about 21% at 60 fps, whatever the
        // frame rate.
        toolExtension += (target - toolExtension) * (1f - (float) Math.exp(-TOOL_SLIDE_SPEED * dt));
        // Snaps to the target so the value does not approach it forever.
        if (Math.abs(target - toolExtension) < 0.001f) {
            toolExtension = target;
        }

        // While active the offsets follow the mouse directly. Once the key is released,
        // ease back to 0 exponentially.
        if (!active && (yawOffset != 0f || pitchOffset != 0f)) {
            // At 60 fps keep ≈ 0.86, so about 14% of the offset is lost per frame.
            float keep = (float) Math.exp(-RETURN_SPEED * dt);
            yawOffset *= keep;
            pitchOffset *= keep;
            // Snaps only once both offsets are small, so one axis never stops before the other.
            if (Math.abs(yawOffset) < 0.05f && Math.abs(pitchOffset) < 0.05f) {
                yawOffset = 0f;
                pitchOffset = 0f;
            }
        }
    }

    /**
     * Runs at the end of each client tick. The speed and sweep need the previous offsets, so these
     * are updated last.
     */
    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        boolean wasActive = active;
        // Arm mode is on while the key is held, no screen is open and the player is not spectating.
        clientTicks++;
        active = player != null && client.field_1755 == null && !player.method_7325()
                && UseYourArmClient.armKey.method_1434();
        // Strikes only count while the attack key is held as well.
        attacking = active && client.field_1690.field_1886.method_1434();
        ticksSinceHit++;

        if (player == null) {
            // With no player, everything resets so the next world starts from rest.
            prevYawOffset = prevPitchOffset = yawOffset = pitchOffset = 0f;
            return;
        }

        // Also sends on the tick arm mode ends, so others get one inactive pose instead of waiting
        // for their stale timeout.
        if (active || wasActive) {
            sendPose(active);
        }

        if (!active) {
            // Leaving arm mode while using an arm-mode item stops using it.
            if (wasActive && player.method_6115() && isArmModeItem(player.method_6030()) && client.field_1761 != null) {
                client.field_1761.method_2897(player);
            }
            // prev follows the easing offsets while inactive. On reactivation the first delta then
            // covers one tick only, instead of counting as a fast throw.
            prevYawOffset = yawOffset;
            prevPitchOffset = pitchOffset;
            // Halves per tick while inactive.
            speed *= 0.5f;
            swingConsumed = false;
            return;
        }

        float dYaw = yawOffset - prevYawOffset;
        float dPitch = pitchOffset - prevPitchOffset;
        float rawSpeed = (float) Math.sqrt(dYaw * dYaw + dPitch * dPitch);
        // speed holds a decaying peak (×0.6 per tick). Strikes are gated by rawSpeed, not by
        // speed.
        speed = Math.max(rawSpeed, speed * 0.6f);
        if (rawSpeed >= ArmState.MOVING_SPEED) {
            lastMovingTick = clientTicks;
        }

        // A slow arm re-arms the next strike.
        if (rawSpeed < 4.0f) {
            swingConsumed = false;
        }

        // No strikes without the attack key, while using an item, or with a class_1787 item in the main hand.
        boolean noSwings = !attacking || player.method_6115() || player.method_6047().method_7909() instanceof class_1787;
        float power = noSwings ? 0f : powerFor(rawSpeed);
        // One strike per throw, and at least 4 ticks between strikes.
        if (power > 0f && !swingConsumed && ticksSinceHit >= 4 && sweepAndHit(player, power)) {
            swingConsumed = true;
            ticksSinceHit = 0;
        }

        // Outside first person, the arm direction is shown as a marker in the world.
        if (!client.field_1690.method_31044().method_31034()) {
            showThirdPersonMarker(player);
        }

        prevYawOffset = yawOffset;
        prevPitchOffset = pitchOffset;
    }

    private static void sendPose(boolean nowActive) {
        if (ClientPlayNetworking.canSend(ArmPoseC2SPayload.ID)) {
            // attacking is sent only while active, so the final inactive packet always carries
            // false.
            ClientPlayNetworking.send(new ArmPoseC2SPayload(nowActive, yawOffset, pitchOffset, nowActive && attacking));
        }
    }

    /** World direction the arms point at: the player's look rotation plus the arm offsets. */
    private static class_243 armDirection(class_746 player, float yawOff, float pitchOff) {
        float yaw = player.method_36454() + yawOff;
        // The sum can exceed ±90 (look pitch up to 90 plus offset up to 80), so it is clamped to a
        // valid pitch.
        float pitch = class_3532.method_15363(player.method_36455() + pitchOff, -90f, 90f);
        return class_243.method_1030(pitch, yaw);
    }

    private static void showThirdPersonMarker(class_746 player) {
        class_243 eye = player.method_33571();
        class_243 dir = armDirection(player, yawOffset, pitchOffset);
        class_243 end = eye.method_1019(dir.method_1021(MARKER_RANGE));
        class_3965 hit = player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Moved 0.05 back along the direction so the particle sits in front of the hit surface.
        class_243 point = hit.method_17783() == class_239.class_240.field_1332
                ? hit.method_17784().method_1020(dir.method_1021(0.05)) : end;
        player.method_37908().method_8406(new class_2390(new Vector3f(1f, 1f, 1f), 0.6f),
                point.field_1352, point.field_1351, point.field_1350, 0, 0, 0);
    }

    /**
     * Nearest shearable entity along the segment, with its bounding box inflated by
     * {@link #SHEAR_MARGIN}; {@code null} if none lies closer than {@code maxDistSq}.
     */
    private static class_3966 nearbyShearable(class_746 player, class_243 start, class_243 end, class_238 searchBox, double maxDistSq) {
        class_3966 best = null;
        // Starts at the limit, so only hits closer than maxDistSq are kept.
        double bestDistSq = maxDistSq;
        for (class_1297 e : player.method_37908().method_8333(player, searchBox.method_1014(SHEAR_MARGIN),
                other -> other instanceof class_5147 && !other.method_7325() && other.method_5863())) {
            Optional<class_243> hit = e.method_5829().method_1014(SHEAR_MARGIN).method_992(start, end);
            if (hit.isPresent()) {
                // Squared distance, compared against the squared limit.
                double d = start.method_1025(hit.get());
                if (d < bestDistSq) {
                    bestDistSq = d;
                    best = new class_3966(e, hit.get());
                }
            }
        }
        return best;
    }

    /** What the arms currently point at: an entity within reach if one is closer than the block hit, else the block hit. */
    public static class_239 armTarget(class_746 player) {
        class_243 eye = player.method_33571();
        class_243 dir = armDirection(player, yawOffset, pitchOffset);
        double entityReach = player.method_55755();
        double blockReach = player.method_55754();

        class_3965 blockHit = player.method_37908().method_17742(new class_3959(eye,
                eye.method_1019(dir.method_1021(blockReach)), class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348, player));
        double blockDistSq = blockHit.method_17783() == class_239.class_240.field_1332
                ? blockHit.method_17784().method_1025(eye) : Double.MAX_VALUE;

        class_243 entityEnd = eye.method_1019(dir.method_1021(entityReach));
        // The player's box is stretched along the reach vector and grown by 1 so every entity the
        // ray can meet is found.
        class_238 searchBox = player.method_5829().method_18804(dir.method_1021(entityReach)).method_1014(1.0);
        class_3966 entityHit = class_1675.method_18075(player, eye, entityEnd, searchBox,
                e -> !e.method_7325() && e.method_5863(), Math.min(entityReach * entityReach, blockDistSq));
        return entityHit != null ? entityHit : blockHit;
    }

    /**
     * Samples the arm path between the previous and current offsets and sends a strike for the
     * first entity or block hit. Returns whether a strike was sent.
     */
    private static boolean sweepAndHit(class_746 player, float power) {
        class_243 eye = player.method_33571();
        double entityReach = player.method_55755();
        double blockReach = player.method_55754();
        // t runs from 1/6 to 1. t = 0 is skipped because that direction was already the end of the
        // previous sweep. Samples go from the old direction to the new one, so the first hit along
        // the throw wins.
        for (int i = 1; i <= SWEEP_SAMPLES; i++) {
            float t = i / (float) SWEEP_SAMPLES;
            class_243 dir = armDirection(player,
                    class_3532.method_16439(t, prevYawOffset, yawOffset),
                    class_3532.method_16439(t, prevPitchOffset, pitchOffset));

            class_3965 blockHit = player.method_37908().method_17742(new class_3959(eye,
                    eye.method_1019(dir.method_1021(blockReach)), class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348, player));
            double blockDistSq = blockHit.method_17783() == class_239.class_240.field_1332
                    ? blockHit.method_17784().method_1025(eye) : Double.MAX_VALUE;

            class_238 searchBox = player.method_5829().method_18804(dir.method_1021(entityReach)).method_1014(1.0);
            double maxEntityDistSq = Math.min(entityReach * entityReach, blockDistSq);
            class_3966 entityHit = class_1675.method_18075(player, eye, eye.method_1019(dir.method_1021(entityReach)),
                    searchBox, e -> !e.method_7325() && e.method_5863() && e != player.method_5854(), maxEntityDistSq);
            // With shears, shearable entities near the ray count as well.
            if (entityHit == null && player.method_6047().method_7909() instanceof class_1820) {
                entityHit = nearbyShearable(player, eye, eye.method_1019(dir.method_1021(entityReach)), searchBox, maxEntityDistSq);
            }
            // An entity is checked before the block. Its distance is already capped by the block
            // hit, so the entity is the nearer one.
            if (entityHit != null) {
                class_1297 target = entityHit.method_17782();
                ClientPlayNetworking.send(SwingHitPayload.entity(target.method_5628(), power));
                player.method_6104(class_1268.field_5808);
                return true;
            }
            if (blockHit.method_17783() == class_239.class_240.field_1332) {
                ClientPlayNetworking.send(SwingHitPayload.block(blockHit.method_17777(), power));
                player.method_6104(class_1268.field_5808);
                return true;
            }
        }
        return false;
    }
}

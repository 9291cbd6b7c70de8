/*
 * Checks how the arm key hands the mouse between camera and arms. Held, each mouse count moves an
 * arm offset by 0.15 degrees within its limit, and the camera stays still. Released, the same
 * counts turn the camera again, and the offsets ease back to zero one frame at a time.
 */
package com.pridazo.useyourarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pridazo.useyourarm.client.ArmController;

import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The arm key turns the mouse onto the arms; released, the camera turns again and the arms ease home. */
class ArmModeTest {
	@AfterEach
	void rest() { Boot.reset(); }

	@Test
	void mouseTurnsArmsInArmMode() {
		class_746 player = Boot.player();
		player.look(0f, 0f);
		Boot.keys(true, false);
		assertTrue(ArmController.isActive());
		// 100 counts give 15 degrees of yaw. The -1000 counts would be -150 degrees of pitch but
		// stop at -70, and the next 1000 counts take yaw from 15 to 165, held at 75.
		Boot.CLIENT.moveMouse(100, -1000);
		assertEquals(15f, ArmController.yawOffset(), 1e-4);
		assertEquals(-70f, ArmController.pitchOffset(), 1e-4);
		Boot.CLIENT.moveMouse(1000, 0);
		assertEquals(75f, ArmController.yawOffset(), 1e-4);
		assertEquals(0f, player.method_36454());
		assertEquals(0f, player.method_36455());

		Boot.keys(false, false);
		Boot.CLIENT.moveMouse(100, 100);
		assertEquals(15f, player.method_36454(), 1e-4);
		assertEquals(15f, player.method_36455(), 1e-4);
		assertEquals(75f, ArmController.yawOffset(), 1e-4);
		// Easing needs frames, not ticks: the 75-degree offset only falls once frames are
		// rendered.
		for (int i = 0; i < 3; i++) Boot.frame();
		float eased = ArmController.yawOffset();
		assertTrue(eased > 0f && eased < 75f, "eases back: " + eased);
		for (int i = 0; i < 30 && ArmController.yawOffset() != 0f; i++) Boot.frame();
		assertEquals(0f, ArmController.yawOffset());
		assertEquals(0f, ArmController.pitchOffset());
	}
}

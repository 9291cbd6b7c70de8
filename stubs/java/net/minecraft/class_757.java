// Stand-in for Minecraft: GameRenderer: the camera, the field of view and the camera's crosshair target.
package net.minecraft;

public class class_757 {
	final class_310 field_4015;
	private final class_4184 camera = new class_4184();

	public class_757(class_310 client) { field_4015 = client; }

	public class_4184 method_19418() { return camera; }

	/** The option's field of view while it may change, else the fixed 70. */
	private double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
		return changingFov ? field_4015.field_1690.fov : 70.0;
	}

	/** What the camera looks at: an entity within entity reach nearer than the block in block reach wins. */
	public void method_3190(float tickDelta) {
		class_1297 cam = field_4015.method_1560();
		if (cam == null) return;
		class_243 eye = cam.method_33571(), dir = class_243.method_1030(cam.method_36455(), cam.method_36454());
		class_3965 block = cam.method_37908().method_17742(new class_3959(eye, eye.method_1019(dir.method_1021(4.5)),
				class_3959.class_3960.field_17559, class_3959.class_242.field_1348, cam));
		double max = block.method_17783() == class_239.class_240.field_1332 ? block.method_17784().method_1025(eye) : 9.0;
		class_3966 entity = class_1675.method_18075(cam, eye, eye.method_1019(dir.method_1021(3.0)),
				cam.method_5829().method_18804(dir.method_1021(3.0)).method_1014(1.0), e -> !e.method_7325() && e.method_5863(), Math.min(9.0, max));
		field_4015.field_1765 = entity != null ? entity : block;
		field_4015.field_1692 = entity != null ? entity.method_17782() : null;
	}
}

// Stand-in for Minecraft: KeyBinding; the host sets whether it is pressed.
package net.minecraft;

public class class_304 {
	public final String translationKey, category;
	public final class_3675.class_307 type;
	public final int code;
	private boolean pressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.type = type;
		this.code = code;
		this.category = category;
	}

	public boolean method_1434() { return pressed; }
	public void setPressed(boolean pressed) { this.pressed = pressed; }
}

// Stand-in for Minecraft: Shearable.
package net.minecraft;

public interface class_5147 {
	boolean method_27072();
	void method_6636(class_3419 category);
}

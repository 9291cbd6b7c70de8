// Stand-in for Minecraft: BlockState, with a few blocks.
package net.minecraft;

/**
 * Just hardness and sounds, with no block or properties.
 */
public class class_2680 extends class_4970.class_4971 {
	public static final class_2680 AIR = new class_2680(0f, class_2498.STONE);
	public static final class_2680 STONE = new class_2680(1.5f, class_2498.STONE);
	public static final class_2680 BEDROCK = new class_2680(-1f, class_2498.STONE);

	public class_2680(float hardness, class_2498 soundGroup) { super(hardness, soundGroup); }
}

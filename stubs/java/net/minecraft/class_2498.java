// Stand-in for Minecraft: BlockSoundGroup.
package net.minecraft;

/**
 * Has only the hit sound; Minecraft's group has five.
 */
public record class_2498(float volume, float pitch, class_2960 hitSound) {
	public static final class_2498 STONE = new class_2498(1f, 1f, class_2960.vanilla("block.stone.hit"));

	public class_2960 method_10596() { return hitSound; }
	public float method_10597() { return volume; }
	public float method_10599() { return pitch; }
}

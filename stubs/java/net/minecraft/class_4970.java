// Stand-in for Minecraft: AbstractBlock and its AbstractBlockState: hardness and sounds.
package net.minecraft;

public abstract class class_4970 {
	public abstract static class class_4971 {
		private final float hardness;
		private final class_2498 soundGroup;

		protected class_4971(float hardness, class_2498 soundGroup) {
			this.hardness = hardness;
			this.soundGroup = soundGroup;
		}

		public boolean method_26215() { return this == class_2680.AIR; }
		public class_2498 method_26231() { return soundGroup; }

		/** Share of the block broken per tick of mining: 1 / hardness / 30, none for unbreakable (negative hardness). */
		public float method_26165(class_1657 player, class_1937 world, class_2338 pos) {
			return hardness < 0 ? 0f : 1f / hardness / 30f;
		}
	}
}

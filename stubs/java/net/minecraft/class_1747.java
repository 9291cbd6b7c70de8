// Stand-in for Minecraft: BlockItem: places its block where the context points.
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2680 block;

	public class_1747(class_2680 block) { this.block = block; }

	public class_1269 method_7884(class_1838 context) {
		if (!context.world().method_8320(context.pos()).method_26215()) return class_1269.field_5814;
		context.world().setBlockState(context.pos(), block);
		if (!context.player().method_7337()) context.player().method_5998(context.hand()).count--;
		return class_1269.SUCCESS;
	}
}

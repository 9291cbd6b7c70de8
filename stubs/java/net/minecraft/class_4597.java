// Stand-in for Minecraft: VertexConsumerProvider (nothing is drawn here).
package net.minecraft;

public interface class_4597 {}

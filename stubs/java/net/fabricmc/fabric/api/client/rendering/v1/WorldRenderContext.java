// Stand-in for Fabric API: what a world render event is given (nothing that the mod reads).
package net.fabricmc.fabric.api.client.rendering.v1;

public interface WorldRenderContext {}

// Stand-in for Minecraft: Identifier (namespace:path); also keys the stand-in's registries, tags, sounds and components.
package net.minecraft;

public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

	public static class_2960 vanilla(String path) { return new class_2960("minecraft", path); }

	@Override public String toString() { return namespace + ":" + path; }
}

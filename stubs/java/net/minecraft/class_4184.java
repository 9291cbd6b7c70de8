// Stand-in for Minecraft: Camera.
package net.minecraft;

public class class_4184 {}

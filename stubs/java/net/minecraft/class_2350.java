// Stand-in for Minecraft: Direction (the face a block is attacked on).
package net.minecraft;

public enum class_2350 { DOWN, UP, NORTH, SOUTH, WEST, EAST }

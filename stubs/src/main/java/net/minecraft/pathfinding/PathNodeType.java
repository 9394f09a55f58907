// Stand-in for Minecraft's net.minecraft.pathfinding.PathNodeType (not the game).
package net.minecraft.pathfinding;

public enum PathNodeType {
	WALKABLE, WATER, LAVA
}

// Stand-in for Minecraft's net.minecraft.pathfinding.Path (not the game): a straight path to one point.
package net.minecraft.pathfinding;

public class Path {
	public final double x, y, z;

	public Path(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

// Stand-in for Minecraft's net.minecraft.pathfinding.PathNavigate (not the game): steers a mob straight toward its goal.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class PathNavigate {
	private final EntityLiving entity;
	private Path currentPath;
	private double speed;

	public PathNavigate(EntityLiving entityIn, World worldIn) {
		this.entity = entityIn;
	}

	/**
	 * Gives a straight path at once, never null, with no search of the world; Minecraft's
	 * PathNavigate looks for a route and gives null when it finds none.
	 */
	public Path func_75488_a(double x, double y, double z) {
		return new Path(x, y, z);
	}

	public Path func_75494_a(Entity entityIn) {
		return new Path(entityIn.field_70165_t, entityIn.field_70163_u, entityIn.field_70161_v);
	}

	public boolean func_75484_a(Path pathentityIn, double speedIn) {
		this.currentPath = pathentityIn;
		this.speed = speedIn;
		return pathentityIn != null;
	}

	public Path func_75505_d() { return currentPath; }
	public boolean func_75500_f() { return currentPath == null; }
	public void func_75499_g() { currentPath = null; }

	/** One step toward the goal; the path ends within half a block of it. */
	public void func_75501_e() {
		if (currentPath == null)
			return;
		double dx = currentPath.x - entity.field_70165_t, dz = currentPath.z - entity.field_70161_v;
		double dist = MathHelper.func_76133_a(dx * dx + dz * dz);
		if (dist < 0.5D) {
			currentPath = null;
			return;
		}
		double step = speed * entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * 0.1D;
		entity.field_70159_w += dx / dist * step;
		entity.field_70179_y += dz / dist * step;
		entity.field_70177_z = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
	}
}
